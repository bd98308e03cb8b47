/*
 * Builds InboxItemsChildViewModel instances for Dagger. It keeps one provider per constructor
 * dependency and resolves them all when asked. The create overloads are the entry points: the
 * javax.inject variant adapts each provider with Providers.asDaggerProvider, and the other stores
 * the providers as given, but both end in the same constructor. get() asks every stored provider
 * for its current value and hands the twelve values to newInstance, which is the only place here
 * that calls the view model constructor. Nothing is cached in this class, so each get() call
 * yields a new view model.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.ui.inbox.paginator.InboxItemsCachePaginator;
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

public final class InboxItemsChildViewModel_Factory implements Factory<InboxItemsChildViewModel> {
  /**
   * The twelve provider fields are set once in the constructor and read only in get(). Whether a
   * dependency is shared between view models or fresh for each one depends on the provider behind
   * each field, not on this class.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * This dependency, like the group chat one below it, is the use case's nested Provider type
   * rather than the use case itself. The view model therefore receives that Provider object, not a
   * ready use case instance.
   */
  private final Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider;

  private final Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProvider;

  private final Provider<InboxItemsCachePaginator> inboxItemsCachePaginatorProvider;

  private final Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider;

  private final Provider<ObserveUnreadMarkersUseCase> observeUnreadMarkersUseCaseProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider;

  /**
   * Stores the providers without checking them. A null provider is only noticed as a
   * NullPointerException when get() dereferences it.
   */
  public InboxItemsChildViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProvider,
      Provider<InboxItemsCachePaginator> inboxItemsCachePaginatorProvider,
      Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider,
      Provider<ObserveUnreadMarkersUseCase> observeUnreadMarkersUseCaseProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.schedulerProvider = schedulerProvider;
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
    this.groupChatLookupUseCaseProvider = groupChatLookupUseCaseProvider;
    this.inboxItemsCachePaginatorProvider = inboxItemsCachePaginatorProvider;
    this.getChatsWithFailedMessagesUseCaseProvider = getChatsWithFailedMessagesUseCaseProvider;
    this.observeUnreadMarkersUseCaseProvider = observeUnreadMarkersUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.observeChatsConnectionBarUseCaseProvider = observeChatsConnectionBarUseCaseProvider;
  }

  @Override
  public InboxItemsChildViewModel get() {
    // Calls get() on each provider exactly once, left to right in parameter order, so twelve
    // lookups happen per view model. For example, two get() calls on this factory resolve every
    // dependency twice and build two distinct view models.
    return newInstance(applicationProvider.get(), schedulerProvider.get(), simpleProfileLookupUseCaseProvider.get(), groupChatLookupUseCaseProvider.get(), inboxItemsCachePaginatorProvider.get(), getChatsWithFailedMessagesUseCaseProvider.get(), observeUnreadMarkersUseCaseProvider.get(), preferencesProvider.get(), featureFlagsProvider.get(), chatAnalyticsProvider.get(), appLifecycleObserverProvider.get(), observeChatsConnectionBarUseCaseProvider.get());
  }

  /**
   * Accepts plain javax.inject providers, for callers that hold the standard interface rather than
   * Dagger's own provider type.
   */
  public static InboxItemsChildViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      javax.inject.Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProvider,
      javax.inject.Provider<InboxItemsCachePaginator> inboxItemsCachePaginatorProvider,
      javax.inject.Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider,
      javax.inject.Provider<ObserveUnreadMarkersUseCase> observeUnreadMarkersUseCaseProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider,
      javax.inject.Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      javax.inject.Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider to dagger.internal.Provider,
    // the type the constructor's fields require. The adapted providers are passed in the same
    // order as the constructor's parameters, so that order must match the field list.
    return new InboxItemsChildViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(simpleProfileLookupUseCaseProvider), Providers.asDaggerProvider(groupChatLookupUseCaseProvider), Providers.asDaggerProvider(inboxItemsCachePaginatorProvider), Providers.asDaggerProvider(getChatsWithFailedMessagesUseCaseProvider), Providers.asDaggerProvider(observeUnreadMarkersUseCaseProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(chatAnalyticsProvider), Providers.asDaggerProvider(appLifecycleObserverProvider), Providers.asDaggerProvider(observeChatsConnectionBarUseCaseProvider));
  }

  /**
   * Used when the caller already holds dagger.internal.Provider instances, which are stored as
   * given with no adaptation.
   */
  public static InboxItemsChildViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProvider,
      Provider<InboxItemsCachePaginator> inboxItemsCachePaginatorProvider,
      Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider,
      Provider<ObserveUnreadMarkersUseCase> observeUnreadMarkersUseCaseProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider) {
    return new InboxItemsChildViewModel_Factory(applicationProvider, schedulerProvider, simpleProfileLookupUseCaseProvider, groupChatLookupUseCaseProvider, inboxItemsCachePaginatorProvider, getChatsWithFailedMessagesUseCaseProvider, observeUnreadMarkersUseCaseProvider, preferencesProvider, featureFlagsProvider, chatAnalyticsProvider, appLifecycleObserverProvider, observeChatsConnectionBarUseCaseProvider);
  }

  /**
   * Builds a view model from values that are already resolved, bypassing the providers. get()
   * delegates here so that construction lives in one place, and this method can also be called
   * directly with chosen dependencies.
   */
  public static InboxItemsChildViewModel newInstance(Application application,
      SchedulerProvider schedulerProvider,
      SimpleProfileLookupUseCase.Provider simpleProfileLookupUseCaseProvider,
      GroupChatLookupUseCase.Provider groupChatLookupUseCaseProvider,
      InboxItemsCachePaginator inboxItemsCachePaginator,
      GetChatsWithFailedMessagesUseCase getChatsWithFailedMessagesUseCase,
      ObserveUnreadMarkersUseCase observeUnreadMarkersUseCase, UserPreferences preferences,
      FeatureFlags featureFlags, ChatAnalytics chatAnalytics, AppLifecycleObserver appLifecycleObserver,
      ObserveChatsConnectionBarUseCase observeChatsConnectionBarUseCase) {
    // Arguments go to the constructor in exactly the declared order. If the constructor's
    // parameters are added, removed or reordered, this call, get(), both create overloads and the
    // field list above must all change with it.
    return new InboxItemsChildViewModel(application, schedulerProvider, simpleProfileLookupUseCaseProvider, groupChatLookupUseCaseProvider, inboxItemsCachePaginator, getChatsWithFailedMessagesUseCase, observeUnreadMarkersUseCase, preferences, featureFlags, chatAnalytics, appLifecycleObserver, observeChatsConnectionBarUseCase);
  }
}
