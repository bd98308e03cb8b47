/*
 * Update messages for the More screen; each one holds the complete new value of its slot rather
 * than a change to merge, so a sender must pass, for example, the full item list.
 */
package ch.beekeeper.sdk.ui.domains.more.viewstate

import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.domains.more.models.MoreItem
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * Each subclass replaces one part of [MoreViewState] through the reducer.
 */
sealed class PartialMoreViewState {
    data class Items(val data: List<MoreItem>) : PartialMoreViewState()
    data class SearchVisible(val data: Boolean) : PartialMoreViewState()
    data class FilterVisible(val data: Boolean) : PartialMoreViewState()

    /**
     * Shown when the filter matches no entry.
     */
    data class EmptyState(
        val visible: Boolean,
        val title: Localizable? = null,
        val description: Localizable? = null,
    ) : PartialMoreViewState() {
        /**
         * Another name for description; both read the same value.
         */
        val subtitle: Localizable?
            get() = description
    }

    data class Dialog(val dialogConfig: DialogConfig?) : PartialMoreViewState() {
        /**
         * Returns dialogConfig under the name data, which the other subclasses use.
         */
        val data: DialogConfig?
            get() = dialogConfig
    }
}
