package ch.beekeeper.sdk.ui.adapters

/**
 * A view holder that releases what it holds for its current item (subscriptions, images, players)
 * when the list recycles it.
 */
interface ClearableViewHolder {

    fun clear()
}
