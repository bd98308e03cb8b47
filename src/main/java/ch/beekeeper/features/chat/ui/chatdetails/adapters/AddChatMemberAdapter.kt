/*
 * Shows the profiles that can be added to a group chat and reports taps as events. `setItems`
 * hands the list to `DiffAdapter`, which matches rows by user id. Each row shows an avatar and a
 * name, and is dimmed and disabled when the profile is already a member. Clicks on enabled rows go
 * out through a `PublishSubject` exposed as `userEvents`, so only subscribers present at click
 * time receive them.
 */
package ch.beekeeper.features.chat.ui.chatdetails.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chatdetails.models.AddMemberProfileItem
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView

/**
 * The colleagues who can be added to a group chat; members already in it are greyed out and
 * cannot be picked.
 */
class AddChatMemberAdapter(
    private val glide: RequestManager,
) : DiffAdapter<AddMemberProfileItem>() {

    private val userEventSubject = PublishSubject.create<UserEvent>()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    /**
     * Without the `JvmName`, this function would have the same JVM signature as the setter of the
     * inherited `items` property.
     */
    @JvmName("setItemList")
    fun setItems(items: List<AddMemberProfileItem>) {
        this.items = items
    }

    override fun areItemsTheSame(oldItem: AddMemberProfileItem, newItem: AddMemberProfileItem): Boolean =
        oldItem.userId == newItem.userId

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ProfileViewHolder(parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ProfileViewHolder)?.setItem(getItemAt(position))
    }

    private inner class ProfileViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.chat_member_item, parent) {

        private val avatar: AvatarView by bindView(R.id.member_avatar)
        private val name: TextView by bindView(R.id.member_name)

        /**
         * The row last bound. The click listener is set once in `init` and reads this field, so it
         * acts on the current item after the holder is reused.
         */
        private var item: AddMemberProfileItem? = null

        init {
            itemView.setThrottledOnClickListener {
                // Disabled rows send nothing. The check is made here as well as through
                // `itemView.isEnabled`.
                item?.takeUnless { it.isDisabled }?.let { userEventSubject.onNext(UserEvent.ProfileClicked(it.userId)) }
            }
        }

        fun setItem(item: AddMemberProfileItem) {
            this.item = item
            avatar.setAvatar(Avatar.create(null, item.avatarUrl, isMuted = item.isDisabled), glide)
            name.text = item.displayName
            // Already-members get 0.4 alpha, all others full opacity. Both branches set alpha and
            // enabled because holders are reused.
            itemView.alpha = if (item.isDisabled) DISABLED_ALPHA else 1f
            itemView.isEnabled = !item.isDisabled
        }
    }

    sealed interface UserEvent {
        data class ProfileClicked(val userId: String) : UserEvent
    }

    private companion object {
        const val DISABLED_ALPHA = 0.4f
    }
}
