/*
 * Shows the picked members as badges and reports a tap on one as BadgeClicked on userEvents, which
 * the fragment forwards to the view model. setItems replaces the list whole, and DiffAdapter
 * matches old and new badges by userId.
 */
package ch.beekeeper.features.chat.ui.groupcreation.adapters

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileBadge
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView

/**
 * The members picked for a new group chat, as badges (picture and name); a tap on a badge removes
 * the member again.
 */
internal class ProfileBadgeAdapter(
    private val glide: RequestManager,
) : DiffAdapter<ProfileBadge>() {

    /**
     * A PublishSubject emits only to current observers: taps that happen while nobody subscribes
     * are dropped.
     */
    private val userEventSubject = PublishSubject.create<UserEvent>()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    /**
     * Renamed on the JVM so that it does not clash with the setter of the inherited items
     * property, which has the same erased signature.
     */
    @JvmName("setItemList")
    fun setItems(badges: List<ProfileBadge>) {
        items = badges
    }

    override fun areItemsTheSame(oldItem: ProfileBadge, newItem: ProfileBadge): Boolean = oldItem.userId == newItem.userId

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = BadgeViewHolder(parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BadgeViewHolder)?.setItem(getItemAt(position))
    }

    private inner class BadgeViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.profile_badge_item, parent) {

        private val avatar: ImageView by bindView(R.id.profile_badge_avatar)
        private val name: TextView by bindView(R.id.profile_badge_name)

        /**
         * Kept so that the click listener, set once for each holder, reports the badge currently
         * bound to it. Before the first bind it is null, and taps are ignored.
         */
        private var userId: String? = null

        init {
            itemView.setThrottledOnClickListener { userId?.let { userEventSubject.onNext(UserEvent.BadgeClicked(it)) } }
        }

        fun setItem(badge: ProfileBadge) {
            userId = badge.userId
            name.text = badge.displayName
            // circleCrop draws every avatar as a circle, whatever the shape of the source image.
            glide.load(badge.avatarUrl).circleCrop().into(avatar)
        }
    }

    sealed interface UserEvent {
        data class BadgeClicked(val userId: String) : UserEvent
    }
}
