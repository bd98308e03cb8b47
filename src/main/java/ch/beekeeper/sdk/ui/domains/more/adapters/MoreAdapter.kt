/*
 * Displays the More tab in three row kinds, each built in code rather than from a layout: a styled
 * text header, an icon row with an optional divider, and a NavigationExtensionView. Items are
 * replaced as a whole list, and areItemsTheSame gives the DiffAdapter base the identity of each
 * item by kind. Bound rows push taps into one shared PublishSubject, exposed as userEvents. A
 * PublishSubject keeps nothing, so only subscribers present at the moment of a tap receive it.
 */
package ch.beekeeper.sdk.ui.domains.more.adapters

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.domains.more.models.ActionId
import ch.beekeeper.sdk.ui.domains.more.models.MoreItem
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView

import com.bumptech.glide.RequestManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The entries of the "More" tab: section titles, the app's entries and the tenant's links. Taps
 * arrive as [userEvents].
 */
class MoreAdapter(
    private val glide: RequestManager,
) : DiffAdapter<MoreItem>() {

    sealed class UserEvent {
        data class IconButtonClicked(val actionId: ActionId) : UserEvent()
        data class NavigationExtensionClicked(val navigationExtensionId: String) : UserEvent()
    }

    private val userEventsSubject = PublishSubject.create<UserEvent>()

    /**
     * Typed as Observable, so callers see the stream without onNext.
     */
    val userEvents: Observable<UserEvent> = userEventsSubject

    /**
     * The JvmName keeps this method from clashing on the JVM with the setter of the items
     * property, which also takes a List.
     */
    @JvmName("setItemList")
    fun setItems(items: List<MoreItem>) {
        this.items = items
    }

    /**
     * Identity is decided per kind: headers by title, app entries by action id, links by id. Items
     * of different kinds never match.
     */
    override fun areItemsTheSame(oldItem: MoreItem, newItem: MoreItem): Boolean = when {
        oldItem is MoreItem.SectionHeader && newItem is MoreItem.SectionHeader -> oldItem.title == newItem.title
        oldItem is MoreItem.IconButton && newItem is MoreItem.IconButton -> oldItem.actionId == newItem.actionId
        oldItem is MoreItem.NavigationExtension && newItem is MoreItem.NavigationExtension -> oldItem.id == newItem.id
        else -> false
    }

    /**
     * Each item class maps to its own view-type constant, which getItemViewHolder turns back into
     * a holder.
     */
    override fun getItemItemViewType(position: Int): Int = when (getItemAt(position)) {
        is MoreItem.SectionHeader -> TYPE_SECTION_HEADER
        is MoreItem.IconButton -> TYPE_ICON_BUTTON
        is MoreItem.NavigationExtension -> TYPE_NAVIGATION_EXTENSION
    }

    /**
     * Any view type other than the first two falls through to the navigation extension holder.
     */
    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_SECTION_HEADER -> SectionHeaderViewHolder(parent)
        TYPE_ICON_BUTTON -> IconButtonViewHolder(parent)
        else -> NavigationExtensionViewHolder(parent)
    }

    /**
     * The casts depend on getItemItemViewType having chosen the matching holder for the item at
     * this position.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItemAt(position)) {
            is MoreItem.SectionHeader -> (holder as SectionHeaderViewHolder).bind(item)
            is MoreItem.IconButton -> (holder as IconButtonViewHolder).bind(item)
            is MoreItem.NavigationExtension -> (holder as NavigationExtensionViewHolder).bind(item)
        }
    }

    private class SectionHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context)) {
        private val title = itemView as TextView

        init {
            val padding = parent.resources.getDimensionPixelSize(R.dimen.more_item_padding)
            // Top padding is twice the side padding and bottom padding is half of it. For example,
            // a 16px dimen gives 16, 32, 16, 8 for left, top, right, bottom.
            title.setPadding(padding, padding * 2, padding, padding / 2)
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, SECTION_TEXT_SIZE_SP)
            title.isAllCaps = true
            // A view created in code has no layout params, so they are set here to fill the list
            // width.
            title.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        fun bind(item: MoreItem.SectionHeader) {
            title.text = item.title.localize(itemView.context)
        }
    }

    /**
     * An inner class, so the row can reach the adapter's glide and userEventsSubject.
     */
    private inner class IconButtonViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        private val container = itemView as LinearLayout
        private val row = LinearLayout(parent.context)
        private val icon = ImageView(parent.context)
        private val title = TextView(parent.context)
        private val divider = View(parent.context)

        init {
            val resources = parent.resources
            val padding = resources.getDimensionPixelSize(R.dimen.more_item_padding)
            val iconSize = resources.getDimensionPixelSize(R.dimen.more_item_icon_size)
            container.orientation = LinearLayout.VERTICAL
            container.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(padding, padding, padding, padding)
            row.addView(icon, LinearLayout.LayoutParams(iconSize, iconSize).apply { marginEnd = padding })
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, ITEM_TEXT_SIZE_SP)
            // Zero width with weight 1 lets the title take the space left after the fixed-size
            // icon and its end margin.
            row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            container.addView(row)
            divider.setBackgroundResource(R.color.more_item_divider)
            // The divider fills the width at the dimen height. bind decides whether it is shown.
            container.addView(divider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.more_item_divider_height)))
        }

        fun bind(item: MoreItem.IconButton) {
            title.text = item.text.localize(itemView.context)
            // An avatar URL takes priority over a drawable. The clear calls cancel any Glide
            // request still pending from an earlier binding of this recycled view, which could
            // otherwise overwrite the new image.
            when {
                item.avatarUrl != null -> glide.load(item.avatarUrl).circleCrop().into(icon)
                item.iconRes != null -> {
                    glide.clear(icon)
                    icon.setImageResource(item.iconRes)
                }

                else -> {
                    glide.clear(icon)
                    icon.setImageDrawable(null)
                }
            }
            // Any positive count shows the single divider line, so a value of 2 still draws only
            // one. Zero hides it.
            divider.visibility = if (item.dividers > 0) View.VISIBLE else View.GONE
            // A new listener is set on every bind and captures this item's actionId, so a recycled
            // row reports the item it currently shows.
            itemView.setOnClickListener { userEventsSubject.onNext(UserEvent.IconButtonClicked(item.actionId)) }
        }
    }

    private inner class NavigationExtensionViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(NavigationExtensionView(parent.context)) {

        init {
            // NavigationExtensionView is created without layout params, so the holder makes it
            // full width.
            itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        fun bind(item: MoreItem.NavigationExtension) {
            (itemView as NavigationExtensionView).bind(item.text.localize(itemView.context), item.icon, glide)
            // As with icon rows, rebinding replaces the listener, so the id is always the current
            // item's.
            itemView.setOnClickListener { userEventsSubject.onNext(UserEvent.NavigationExtensionClicked(item.id)) }
        }
    }

    private companion object {
        const val TYPE_SECTION_HEADER = 1
        const val TYPE_ICON_BUTTON = 2
        const val TYPE_NAVIGATION_EXTENSION = 3
        /**
         * These sizes are applied with COMPLEX_UNIT_SP, so they follow the user's font scale.
         */
        const val SECTION_TEXT_SIZE_SP = 13f
        const val ITEM_TEXT_SIZE_SP = 16f
    }
}
