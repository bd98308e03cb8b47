/*
 * Picks the non-archived variant of the shared inbox cache paginator: the class only sets archive
 * to false and hands its injected dependencies to the base class unchanged.
 */
package ch.beekeeper.features.chat.ui.inbox.paginator

import ch.beekeeper.features.chat.usecases.inbox.ObserveFilteredInboxItemsUseCase
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import javax.inject.Inject

internal class InboxItemsCachePaginator @Inject constructor(
    schedulerProvider: SchedulerProvider,
    observeFilteredInboxItemsUseCase: ObserveFilteredInboxItemsUseCase,
) : BaseInboxItemsCachePaginator(schedulerProvider, observeFilteredInboxItemsUseCase) {

    override val archive = false
}
