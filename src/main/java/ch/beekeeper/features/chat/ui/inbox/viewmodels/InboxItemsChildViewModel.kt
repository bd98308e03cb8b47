/*
 * Ties the shared inbox-items logic to the inbox, meaning the chats that are not archived. Dagger
 * injects the inbox cache paginator, and the other arguments listed in the super call go unchanged
 * to BaseInboxItemsChildViewModel, which does the paging, lookups, selection and connection-bar
 * work. The screen receives this view model through the nested Provider, not through direct
 * injection.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels

import android.app.Application
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.ui.inbox.paginator.InboxItemsCachePaginator
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.ObserveChatsConnectionBarUseCase
import ch.beekeeper.features.chat.usecases.unreadmarker.ObserveUnreadMarkersUseCase
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import javax.inject.Inject

/**
 * The chats of the inbox (not archived).
 */
internal class InboxItemsChildViewModel @Inject constructor(
    application: Application,
    schedulerProvider: SchedulerProvider,
    simpleProfileLookupUseCaseProvider: SimpleProfileLookupUseCase.Provider,
    groupChatLookupUseCaseProvider: GroupChatLookupUseCase.Provider,
    inboxItemsCachePaginator: InboxItemsCachePaginator,
    getChatsWithFailedMessagesUseCase: GetChatsWithFailedMessagesUseCase,
    observeUnreadMarkersUseCase: ObserveUnreadMarkersUseCase,
    preferences: UserPreferences,
    @Suppress("UNUSED_PARAMETER") featureFlags: FeatureFlags,
    @Suppress("UNUSED_PARAMETER") chatAnalytics: ChatAnalytics,
    appLifecycleObserver: AppLifecycleObserver,
    observeChatsConnectionBarUseCase: ObserveChatsConnectionBarUseCase,
) : BaseInboxItemsChildViewModel(
    application,
    schedulerProvider,
    simpleProfileLookupUseCaseProvider,
    groupChatLookupUseCaseProvider,
    inboxItemsCachePaginator,
    getChatsWithFailedMessagesUseCase,
    observeUnreadMarkersUseCase,
    preferences,
    appLifecycleObserver,
    observeChatsConnectionBarUseCase,
) {

    /**
     * Reports the nested Provider as the provider class of this view model.
     */
    override fun getProviderClass(): Class<*> = Provider::class.java

    /**
     * Wraps the javax.inject provider in DestroyableProvider. InboxViewModel takes this type in
     * its constructor, so each inbox screen obtains its child view model through it.
     */
    class Provider @Inject constructor(
        provider: javax.inject.Provider<InboxItemsChildViewModel>,
    ) : DestroyableProvider<InboxItemsChildViewModel>(provider)
}
