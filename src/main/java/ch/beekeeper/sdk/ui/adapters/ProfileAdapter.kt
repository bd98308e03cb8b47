/*
 * Shows people in one of two modes, chosen by whether listItems is set. If it is null, rows come
 * from the inherited profile list data. Once set through setItems, the list overrides that data.
 * getCount and onBindItemViewHolder both switch on that field. ProfileViewHolder has one bind
 * method per mode, and each resets the views the other mode uses. List updates go through DiffUtil
 * and OffsetUpdateCallback, so the animated positions leave room for a header.
 */
package ch.beekeeper.sdk.ui.adapters

import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileListItem
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * A list of people: avatar, name and name extension. It shows either stored profiles (set with
 * [setItems] as list data; blocked people can be hidden with [setHiddenUserIds], taps go to
 * [setOnItemClickListener]) or prepared list items (set with [setItems] as a list; an initial
 * letter starts each alphabetical group, selected people are checked, taps arrive as
 * [userEvents]).
 */
class ProfileAdapter internal constructor(
    private val glide: RequestManager,
) : ListDataAdapter<ProfileRealmModel>() {

    /**
     * Emitted only in list-item mode; stored-profile rows report taps through onItemClickListener
     * instead.
     */
    sealed class UserEvent {
        data class ProfileClicked(val userId: String) : UserEvent()
    }

    /**
     * Read only when binding list items. Reading it before the secondary constructor or an
     * injection has set it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * For callers that already hold the colours and so need no injection.
     */
    constructor(colors: BeekeeperColors, glide: RequestManager) : this(glide) {
        this.colors = colors
    }

    private val userEventsSubject = PublishSubject.create<UserEvent>()

    val userEvents: Observable<UserEvent> = userEventsSubject

    /**
     * Once set, nothing in this class switches back to the stored profiles. An empty list still
     * overrides them and shows no rows.
     */
    private var listItems: List<ProfileListItem>? = null
    private var hiddenUserIds: Set<String> = emptySet()
    private var onItemClickListener: ((ProfileRealmModel) -> Unit)? = null

    fun setHiddenUserIds(userIds: Collection<String>) {
        // Copied into a set, so later changes to the caller's collection have no effect; an equal
        // set skips the full redraw.
        val ids = userIds.toSet()
        if (ids == hiddenUserIds) return
        hiddenUserIds = ids
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (ProfileRealmModel) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Shows [items] instead of stored profiles; changes against the earlier items are animated.
     */
    fun setItems(items: List<ProfileListItem>) {
        // The first call compares against an empty list, so every item is reported as inserted.
        val old = listItems.orEmpty()
        // Stored before the updates are dispatched, because the notifications make RecyclerView
        // read getCount and bind from the new list.
        listItems = items
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = items.size
            // Matching by userId makes a person whose row moves or changes be moved or rebound,
            // not removed and inserted again.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                old[oldItemPosition].userId == items[newItemPosition].userId
            // Relies on equals of ProfileListItem; when it returns false the row is rebound with
            // the new item.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                old[oldItemPosition] == items[newItemPosition]
        }).dispatchUpdatesTo(OffsetUpdateCallback())
    }

    /**
     * A non-null list wins even when empty, so the stored profile count is then ignored.
     */
    override fun getCount(): Int = listItems?.size ?: super.getCount()

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ProfileViewHolder(parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProfileViewHolder
        val items = listItems
        if (items != null) {
            viewHolder.bind(items[position])
        } else {
            viewHolder.bind(getItemAt(position))
        }
    }

    /**
     * Passes list changes on with the positions moved past the header.
     */
    private inner class OffsetUpdateCallback : ListUpdateCallback {
        /**
         * A getter, evaluated on each call, so a header added after construction is still counted.
         */
        private val offset get() = if (hasHeader()) 1 else 0
        /**
         * With a header, an insertion at list position 0 is notified at adapter position 1.
         */
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + offset, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + offset, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + offset, toPosition + offset)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + offset, count, payload)
    }

    private inner class ProfileViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val padding = resources.getDimensionPixelSize(R.dimen.material_std_dim_8dp)
            setPadding(padding, padding, padding, padding)
        }
    ) {
        private val context = parent.context
        private val letter = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(dp(LETTER_WIDTH_DP), ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, LETTER_TEXT_SIZE_SP)
        }
        private val avatar = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(dp(AVATAR_SIZE_DP), dp(AVATAR_SIZE_DP)).apply {
                marginEnd = dp(AVATAR_MARGIN_DP)
            }
        }
        private val name = TextView(context).apply { maxLines = 1 }
        private val extension = TextView(context).apply { maxLines = 1 }
        private val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            addView(name)
            addView(extension)
        }
        private val check = ImageView(context).apply {
            setImageResource(android.R.drawable.checkbox_on_background)
        }

        init {
            (itemView as LinearLayout).apply {
                addView(letter)
                addView(avatar)
                addView(texts)
                addView(check)
            }
            itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        fun bind(profile: ProfileRealmModel) {
            val hidden = profile.userId in hiddenUserIds
            // Hidden people stay in the data, and their row is collapsed instead: GONE plus zero
            // height, so no gap remains. The other branch restores both for a recycled row.
            itemView.visibility = if (hidden) View.GONE else View.VISIBLE
            itemView.layoutParams = itemView.layoutParams.apply { height = if (hidden) 0 else ViewGroup.LayoutParams.WRAP_CONTENT }
            // The letter and check belong to list-item mode and are hidden in case this holder was
            // last bound there.
            letter.visibility = View.GONE
            check.visibility = View.GONE
            show(profile.displayName, profile.displayNameExtension, profile.avatar?.let(Uri::parse))
            itemView.setOnClickListener { onItemClickListener?.invoke(profile) }
        }

        fun bind(item: ProfileListItem) {
            itemView.visibility = View.VISIBLE
            letter.visibility = View.VISIBLE
            // A null letter leaves the column visible but empty, so names stay aligned with the
            // rows that start a group.
            letter.text = item.alphabetLetter?.toString().orEmpty()
            letter.setTextColor(colors.link)
            // INVISIBLE rather than GONE keeps the check's space, so selected and unselected rows
            // line up.
            check.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
            check.setColorFilter(colors.link)
            show(item.displayName, item.displayNameExtension, item.avatar)
            itemView.setOnClickListener { userEventsSubject.onNext(UserEvent.ProfileClicked(item.userId)) }
        }

        private fun show(displayName: String, nameExtension: String?, avatarUri: Uri?) {
            name.text = displayName
            extension.text = nameExtension
            extension.visibility = if (nameExtension.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Uri.EMPTY also counts as no avatar. Clearing the Glide request first stops a load
            // started for the holder's previous person from finishing into this row.
            if (avatarUri == null || avatarUri == Uri.EMPTY) {
                glide.clear(avatar)
                avatar.setImageDrawable(null)
            } else {
                glide.load(avatarUri).circleCrop().into(avatar)
            }
        }

        // Truncates: at density 2.75, 40 dp gives 110 px and 12 dp gives 33 px.
        private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
    }

    private companion object {
        const val LETTER_WIDTH_DP = 24
        const val LETTER_TEXT_SIZE_SP = 16f
        const val AVATAR_SIZE_DP = 40
        const val AVATAR_MARGIN_DP = 12
    }
}
