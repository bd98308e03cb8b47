/*
 * Binds inbox row models to rows and reports taps through an Rx stream. setItems passes the list
 * to DiffAdapter's items. Each view holder keeps the chatId of the row it last bound, and its
 * listeners read that id at click time and push an event into userEventSubject, which userEvents
 * exposes to the fragment.
 */
package ch.beekeeper.features.chat.ui.inbox.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.inbox.models.InboxItemUIModel
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView

/**
 * The chats of an inbox folder, one row each: picture (a mark instead for deleted colleagues),
 * title, the latest message and its time, the unread count, and marks for muted chats, mentions
 * of the user and failed messages. Selected rows are checked. Taps and long presses are reported
 * with the chat's id.
 */
internal class InboxItemAdapter(
    private val glide: RequestManager,
) : DiffAdapter<InboxItemUIModel>() {

    /**
     * Being a PublishSubject, it gives each event only to subscribers present when it is sent;
     * nothing is replayed.
     */
    private val userEventSubject = PublishSubject.create<UserEvent>()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    /**
     * Renamed for the JVM because the items property's setter would have the same erased
     * signature.
     */
    @JvmName("setItemList")
    fun setItems(inboxItems: List<InboxItemUIModel>) {
        items = inboxItems
    }

    /**
     * Rows count as the same chat by chatId alone; content comparison is not overridden here.
     */
    override fun areItemsTheSame(oldItem: InboxItemUIModel, newItem: InboxItemUIModel): Boolean =
        oldItem.chatId == newItem.chatId

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = InboxItemViewHolder(parent)

    /**
     * The cast skips holders of other types, such as the header row.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? InboxItemViewHolder)?.setItem(getItemAt(position))
    }

    private inner class InboxItemViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.inbox_item, parent) {

        private val avatar: ImageView by bindView(R.id.inbox_item_avatar)
        private val selectedMark: View by bindView(R.id.inbox_item_selected_mark)
        private val title: TextView by bindView(R.id.inbox_item_title)
        private val snippet: TextView by bindView(R.id.inbox_item_snippet)
        private val time: TextView by bindView(R.id.inbox_item_time)
        private val unreadCount: TextView by bindView(R.id.inbox_item_unread_count)
        private val mutedIcon: View by bindView(R.id.inbox_item_muted_icon)
        private val mentionSign: View by bindView(R.id.inbox_item_mention_sign)
        private val errorIcon: View by bindView(R.id.inbox_item_error_icon)

        /**
         * Null until the first bind. Listeners read it when tapped, so a recycled row reports the
         * chat it shows now.
         */
        private var chatId: ChatId? = null

        init {
            itemView.setThrottledOnClickListener { chatId?.let { userEventSubject.onNext(UserEvent.InboxItemClicked(it)) } }
            itemView.setOnLongClickListener {
                chatId?.let { userEventSubject.onNext(UserEvent.InboxItemLongPressed(it)) }
                // The long press is consumed only when a chat is bound.
                chatId != null
            }
        }

        fun setItem(item: InboxItemUIModel) {
            val context = itemView.context
            chatId = item.chatId
            itemView.isActivated = item.isSelected
            selectedMark.visibility = if (item.isSelected) View.VISIBLE else View.GONE

            if (item.isUserDeleted) {
                // Clearing cancels any load still pending for the recycled row, so a late image
                // cannot replace the deleted-user mark.
                glide.clear(avatar)
                avatar.setImageResource(R.drawable.ic_disabled_avatar)
            } else {
                glide.load(item.avatarUrl).circleCrop().into(avatar)
            }
            // Suspended or deleted colleagues' pictures are drawn at half opacity.
            avatar.alpha = if (item.isUserSuspended || item.isUserDeleted) DISABLED_ALPHA else 1f

            title.text = item.title.localize(context)
            snippet.text = item.snippet.localize(context)
            time.text = DateUtils.getFormattedTimestamp(context, item.updated)

            unreadCount.visibility = if (item.isUnread) View.VISIBLE else View.GONE
            // 150 unread shows "99+", while 99 shows "99".
            unreadCount.text = if (item.unreadMessageCount > MAX_SHOWN_UNREAD_COUNT) {
                "$MAX_SHOWN_UNREAD_COUNT+"
            } else {
                item.unreadMessageCount.toString()
            }
            // Unread rows get a fake bold title instead of a bold typeface.
            title.paint.isFakeBoldText = item.isUnread
            mutedIcon.visibility = if (item.isMuted) View.VISIBLE else View.GONE
            mentionSign.visibility = if (item.showMentionSign) View.VISIBLE else View.GONE
            errorIcon.visibility = if (item.hasError) View.VISIBLE else View.GONE
        }
    }

    sealed interface UserEvent {
        data class InboxItemClicked(val chatId: ChatId) : UserEvent
        data class InboxItemLongPressed(val chatId: ChatId) : UserEvent
    }

    private companion object {
        const val MAX_SHOWN_UNREAD_COUNT = 99
        const val DISABLED_ALPHA = 0.5f
    }
}
