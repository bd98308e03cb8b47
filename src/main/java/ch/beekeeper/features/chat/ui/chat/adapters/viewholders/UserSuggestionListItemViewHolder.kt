/*
 * Base for the row types of the mention suggestion list; each subclass fixes the item type T it
 * binds and inflates its layout through BaseViewHolder.
 */
package ch.beekeeper.features.chat.ui.chat.adapters.viewholders

import android.view.ViewGroup
import ch.beekeeper.features.chat.ui.chat.models.UserSuggestionListItem
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder

/**
 * A row of the mention suggestions.
 */
abstract class UserSuggestionListItemViewHolder<T : UserSuggestionListItem>(
    layout: Int,
    parent: ViewGroup,
) : BaseViewHolder(layout, parent) {

    /**
     * Called on each bind with the row's item, so implementations set every view from it.
     */
    abstract fun setItem(item: T)
}
