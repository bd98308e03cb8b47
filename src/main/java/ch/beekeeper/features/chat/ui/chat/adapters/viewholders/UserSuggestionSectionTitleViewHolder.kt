/*
 * Binds a section header of the mention suggestions, setting its title text view from the item's
 * title.
 */
package ch.beekeeper.features.chat.ui.chat.adapters.viewholders

import android.view.ViewGroup
import android.widget.TextView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.UserSuggestionListItem
import ch.beekeeper.sdk.ui.utils.extensions.setText
import kotterknife.bindView

/**
 * The title of a section of the mention suggestions (the chat's members, others).
 */
class UserSuggestionSectionTitleViewHolder(
    parent: ViewGroup,
) : UserSuggestionListItemViewHolder<UserSuggestionListItem.SectionTitle>(R.layout.recycler_view_section_header, parent) {

    /**
     * Looked up lazily in the shared recycler_view_section_header layout.
     */
    private val title: TextView by bindView(R.id.section_title)

    override fun setItem(item: UserSuggestionListItem.SectionTitle) {
        title.setText(item.title)
    }
}
