/*
 * Feeds a list of mention suggestions, made of section titles and user entries, into a
 * RecyclerView. Each item kind maps to its own view type and view holder, and user holders get the
 * Glide request manager and event listener. The adapter also acts as the sticky header source. For
 * any row it finds the nearest section title at or before it, inflates one fixed header layout and
 * writes that title's localized text into it.
 */
package ch.beekeeper.features.chat.ui.chat.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.adapters.viewholders.UserSuggestionListItemViewHolder
import ch.beekeeper.features.chat.ui.chat.adapters.viewholders.UserSuggestionSectionTitleViewHolder
import ch.beekeeper.features.chat.ui.chat.adapters.viewholders.UserSuggestionViewHolder
import ch.beekeeper.features.chat.ui.chat.models.UserSuggestionListItem
import ch.beekeeper.features.chat.ui.chat.models.hasResults
import ch.beekeeper.features.chat.ui.chat.views.MentionSuggestionsView
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.customviews.StickHeaderItemDecoration

import com.bumptech.glide.RequestManager

class UserSuggestionAdapter(
    private val eventListener: (MentionSuggestionsView.UserEvent) -> Unit,
    private val glide: RequestManager,
) : DiffAdapter<UserSuggestionListItem>(), StickHeaderItemDecoration.StickyHeaderInterface {

    override fun areItemsTheSame(oldItem: UserSuggestionListItem, newItem: UserSuggestionListItem): Boolean {
        // Rows are matched by id alone, so two items with equal ids count as the same row even if
        // their other fields differ.
        return oldItem.id == newItem.id
    }

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): UserSuggestionListItemViewHolder<*> {
        // The view type values here must match those returned by getItemItemViewType; any other
        // value throws.
        return when (viewType) {
            VIEW_TYPE_SECTION_TITLE -> UserSuggestionSectionTitleViewHolder(parent)
            VIEW_TYPE_USER_SUGGESTION -> UserSuggestionViewHolder(parent, glide, eventListener)
            else -> throw IllegalArgumentException("Unexpected viewType $viewType")
        }
    }

    override fun getItemItemViewType(position: Int): Int {
        // This has no else branch and covers both item kinds, so a new kind needs its own view
        // type and holder here.
        return when (getItemAt(position)) {
            is UserSuggestionListItem.SectionTitle -> VIEW_TYPE_SECTION_TITLE
            is UserSuggestionListItem.UserSuggestion -> VIEW_TYPE_USER_SUGGESTION
        }
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe casts mean a holder of the wrong kind is skipped rather than crashing.
        when (val item = getItemAt(position)) {
            is UserSuggestionListItem.SectionTitle -> (holder as? UserSuggestionSectionTitleViewHolder)?.setItem(item)
            is UserSuggestionListItem.UserSuggestion -> (holder as? UserSuggestionViewHolder)?.setItem(item)
        }
    }

    /**
     * For example, with items [Title, User, User, Title, User], position 2 keeps the first three
     * and gets header 0, while position 4 gets header 3. If no title comes first, indexOfLast
     * gives -1, which equals NO_POSITION.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // A missing list, or one without results according to hasResults, has no header at all.
        val items = items?.takeIf { it.hasResults() } ?: return RecyclerView.NO_POSITION
        // The header of an item is the closest section title at or before it
        return items.take(itemPosition + 1).indexOfLast { it is UserSuggestionListItem.SectionTitle }
    }

    /**
     * Every header uses the same layout, whatever its position.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.recycler_view_section_header
    }

    override fun bindHeaderData(header: View?, headerPosition: Int) {
        header ?: return
        // A missing view or a position that is not a section title leaves the header untouched.
        val item = items?.getOrNull(headerPosition) as? UserSuggestionListItem.SectionTitle ?: return

        header.findViewById<TextView>(R.id.section_title)?.text = item.title.localize(header.context)
    }

    override fun isHeader(itemPosition: Int): Boolean {
        // A null list or an out-of-range position yields false instead of throwing.
        return items?.getOrNull(itemPosition) is UserSuggestionListItem.SectionTitle
    }

    companion object {
        /**
         * These values only need to be distinct from each other.
         */
        private const val VIEW_TYPE_SECTION_TITLE = 1
        private const val VIEW_TYPE_USER_SUGGESTION = 2
    }

}
