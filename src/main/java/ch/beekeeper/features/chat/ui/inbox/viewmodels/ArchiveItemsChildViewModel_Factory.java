/*
 * Builds ArchiveItemsChildViewModel instances for Dagger. The constructor stores twelve dependency
 * providers. get() pulls one value from each provider and passes them to newInstance, which calls
 * the view model constructor. The two create overloads are the entry points for wiring the
 * factory; they differ only in whether the providers arrive as javax.inject or dagger.internal
 * types. All fields are final and set once, so one factory can serve repeated get() calls. Whether
 * each call sees fresh dependencies depends on how the supplied providers are bound.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.ui.inbox.paginator.ArchiveItemsCachePaginator;
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.ObserveChatsConnectionBarUseCase;
import ch.beekeeper.features.chat.usecases.unreadmarker.ObserveUnreadMarkersUseCase;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Implements Factory, so Dagger can use it as the source of ArchiveItemsChildViewModel. Nothing is
 * cached here, so every get() constructs a new view model.
 */
public final class ArchiveItemsChildViewModel_Factory implements Factory<ArchiveItemsChildViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Supplies a SimpleProfileLookupUseCase.Provider, which is a type nested in that use case and is
   * passed on as a plain dependency value. It is a different type from the imported dagger
   * Provider that wraps it.
   */
  private final Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider;

  /**
   * Same pattern as above: the value obtained is the nested GroupChatLookupUseCase.Provider type,
   * not a Dagger provider.
   */
  private final Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProvider;

  private final Provider<ArchiveItemsCachePaginator> archiveItemsCachePaginatorProvider;

  private final Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider;

  private final Provider<ObserveUnreadMarkersUseCase> observeUnreadMarkersUseCaseProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependency. All twelve are positional, and get() reads them back in this same order.
   */
  public ArchiveItemsChildViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProvider,
      Provider<ArchiveItemsCachePaginator> archiveItemsCachePaginatorProvider,
      Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider,
      Provider<ObserveUnreadMarkersUseCase> observeUnreadMarkersUseCaseProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.schedulerProvider = schedulerProvider;
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
    this.groupChatLookupUseCaseProvider = groupChatLookupUseCaseProvider;
    this.archiveItemsCachePaginatorProvider = archiveItemsCachePaginatorProvider;
    this.getChatsWithFailedMessagesUseCaseProvider = getChatsWithFailedMessagesUseCaseProvider;
    this.observeUnreadMarkersUseCaseProvider = observeUnreadMarkersUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.observeChatsConnectionBarUseCaseProvider = observeChatsConnectionBarUseCaseProvider;
  }

  @Override
  public ArchiveItemsChildViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order
    // and all before the constructor runs. If any provider throws, no view model is created. A
    // null provider field fails here with a NullPointerException rather than when the factory was
    // built.
    return newInstance(applicationProvider.get(), schedulerProvider.get(), simpleProfileLookupUseCaseProvider.get(), groupChatLookupUseCaseProvider.get(), archiveItemsCachePaginatorProvider.get(), getChatsWithFailedMessagesUseCaseProvider.get(), observeUnreadMarkersUseCaseProvider.get(), preferencesProvider.get(), featureFlagsProvider.get(), chatAnalyticsProvider.get(), appLifecycleObserverProvider.get(), observeChatsConnectionBarUseCaseProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each one with Providers.asDaggerProvider. This lets
   * callers that hold only the standard interface build the factory. The wrapped providers are
   * then stored exactly as in the other overload.
   */
  public static ArchiveItemsChildViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      javax.inject.Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProvider,
      javax.inject.Provider<ArchiveItemsCachePaginator> archiveItemsCachePaginatorProvider,
      javax.inject.Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider,
      javax.inject.Provider<ObserveUnreadMarkersUseCase> observeUnreadMarkersUseCaseProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider,
      javax.inject.Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      javax.inject.Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider) {
    return new ArchiveItemsChildViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(simpleProfileLookupUseCaseProvider), Providers.asDaggerProvider(groupChatLookupUseCaseProvider), Providers.asDaggerProvider(archiveItemsCachePaginatorProvider), Providers.asDaggerProvider(getChatsWithFailedMessagesUseCaseProvider), Providers.asDaggerProvider(observeUnreadMarkersUseCaseProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(chatAnalyticsProvider), Providers.asDaggerProvider(appLifecycleObserverProvider), Providers.asDaggerProvider(observeChatsConnectionBarUseCaseProvider));
  }

  /**
   * Overload for callers that already hold dagger.internal providers; they are passed through
   * without wrapping. The two create overloads share a name and are told apart only by their
   * parameter types.
   */
  public static ArchiveItemsChildViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProvider,
      Provider<ArchiveItemsCachePaginator> archiveItemsCachePaginatorProvider,
      Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider,
      Provider<ObserveUnreadMarkersUseCase> observeUnreadMarkersUseCaseProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider) {
    return new ArchiveItemsChildViewModel_Factory(applicationProvider, schedulerProvider, simpleProfileLookupUseCaseProvider, groupChatLookupUseCaseProvider, archiveItemsCachePaginatorProvider, getChatsWithFailedMessagesUseCaseProvider, observeUnreadMarkersUseCaseProvider, preferencesProvider, featureFlagsProvider, chatAnalyticsProvider, appLifecycleObserverProvider, observeChatsConnectionBarUseCaseProvider);
  }

  /**
   * Builds the view model straight from resolved values and skips every provider. get() funnels
   * through here, so the constructor call exists in one place, and direct wiring can call it
   * without any providers. Arguments reach the constructor in the same positional order as the
   * factory's fields.
   */
  public static ArchiveItemsChildViewModel newInstance(Application application,
      SchedulerProvider schedulerProvider,
      SimpleProfileLookupUseCase.Provider simpleProfileLookupUseCaseProvider,
      GroupChatLookupUseCase.Provider groupChatLookupUseCaseProvider,
      ArchiveItemsCachePaginator archiveItemsCachePaginator,
      GetChatsWithFailedMessagesUseCase getChatsWithFailedMessagesUseCase,
      ObserveUnreadMarkersUseCase observeUnreadMarkersUseCase, UserPreferences preferences,
      FeatureFlags featureFlags, ChatAnalytics chatAnalytics,
      AppLifecycleObserver appLifecycleObserver,
      ObserveChatsConnectionBarUseCase observeChatsConnectionBarUseCase) {
    return new ArchiveItemsChildViewModel(application, schedulerProvider, simpleProfileLookupUseCaseProvider, groupChatLookupUseCaseProvider, archiveItemsCachePaginator, getChatsWithFailedMessagesUseCase, observeUnreadMarkersUseCase, preferences, featureFlags, chatAnalytics, appLifecycleObserver, observeChatsConnectionBarUseCase);
  }
}
