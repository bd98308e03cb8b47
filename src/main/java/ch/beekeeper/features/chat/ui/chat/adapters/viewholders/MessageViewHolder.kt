/*
 * Base for chat list holders: setItem forwards to updateViews, whose default does nothing, so
 * subclasses override updateViews to render and setItem to add steps.
 */
package ch.beekeeper.features.chat.ui.chat.adapters.viewholders

import android.view.ViewGroup

import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder

internal abstract class MessageViewHolder<T : MessageListItem>(
    layout: Int,
    parent: ViewGroup
) : BaseViewHolder(layout, parent) {

    open fun setItem(item: T) = updateViews(item)

    protected open fun updateViews(message: T) {}

}
