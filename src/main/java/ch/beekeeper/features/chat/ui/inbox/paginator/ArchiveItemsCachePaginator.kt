/*
 * Picks the archived variant of the shared inbox cache paginator: the class only overrides archive
 * to true and passes its injected dependencies straight to the base class.
 */
package ch.beekeeper.features.chat.ui.inbox.paginator

import ch.beekeeper.features.chat.usecases.inbox.ObserveFilteredInboxItemsUseCase
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import javax.inject.Inject

internal class ArchiveItemsCachePaginator @Inject constructor(
    schedulerProvider: SchedulerProvider,
    observeFilteredInboxItemsUseCase: ObserveFilteredInboxItemsUseCase,
) : BaseInboxItemsCachePaginator(schedulerProvider, observeFilteredInboxItemsUseCase) {

    override val archive = true
}
