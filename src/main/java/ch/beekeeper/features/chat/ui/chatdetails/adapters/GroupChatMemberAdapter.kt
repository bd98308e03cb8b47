/*
 * Lists the members of a group chat, with rows matched by user id. Each bound row shows the avatar
 * (a fixed disabled picture for deleted members, muted for suspended ones), the localizable name
 * and the admin label. When `hasMenu` is true it also shows an ellipsis button. Taps on the row
 * and taps on the button go out through `userEvents` as two different events carrying the member's
 * user id; the adapter takes no action on them itself.
 */
package ch.beekeeper.features.chat.ui.chatdetails.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chatdetails.models.GroupChatMemberListItem
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView

/**
 * The members of a group chat (below the chat's header): picture, name and "admin"; members the
 * current user can manage have a menu button.
 */
class GroupChatMemberAdapter(
    private val glide: RequestManager,
) : DiffAdapter<GroupChatMemberListItem>() {

    private val userEventSubject = PublishSubject.create<UserEvent>()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    override fun areItemsTheSame(oldItem: GroupChatMemberListItem, newItem: GroupChatMemberListItem): Boolean =
        oldItem.userId == newItem.userId

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = MemberViewHolder(parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? MemberViewHolder)?.setItem(getItemAt(position))
    }

    private inner class MemberViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.chat_member_item, parent) {

        private val avatar: AvatarView by bindView(R.id.member_avatar)
        private val name: TextView by bindView(R.id.member_name)
        private val adminLabel: View by bindView(R.id.member_admin_label)
        private val ellipsisButton: ImageButton by bindView(R.id.member_ellipsis_button)

        /**
         * Set on each bind and read by the click listeners created once in `init`, so a reused
         * holder reports the member it currently shows. It is null only before the first bind,
         * when clicks send nothing.
         */
        private var userId: String? = null

        init {
            itemView.setThrottledOnClickListener { userId?.let { userEventSubject.onNext(UserEvent.ChatMemberClicked(it)) } }
            // The button is shown only when `hasMenu` is true. This event therefore comes only for
            // members that can be removed, made admin or have admin revoked.
            ellipsisButton.setThrottledOnClickListener {
                userId?.let { userEventSubject.onNext(UserEvent.ChatMemberEllipsisButtonClicked(it)) }
            }
        }

        fun setItem(member: GroupChatMemberListItem) {
            userId = member.userId
            // Deleted members get the built-in disabled image as their default. The `Uri` is
            // turned into the string form that `Avatar.create` takes.
            avatar.setAvatar(
                Avatar.create(
                    defaultImage = if (member.isDeleted) R.drawable.ic_disabled_avatar else null,
                    avatarUrl = member.avatarUrl?.toString(),
                    isMuted = member.isSuspended,
                ),
                glide,
            )
            name.setText(member.name)
            // The label and the button visibility are set on every bind, so a reused holder does
            // not keep the previous member's label or button.
            adminLabel.setVisible(member.isAdmin)
            ellipsisButton.setVisible(member.hasMenu)
        }
    }

    sealed interface UserEvent {
        data class ChatMemberClicked(val userId: String) : UserEvent
        data class ChatMemberEllipsisButtonClicked(val userId: String) : UserEvent
    }
}
