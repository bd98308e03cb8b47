/*
 * Supplies the seventeen dependencies a StreamFragment needs for Dagger field injection. The
 * constructor, reached through either create overload, stores one provider per dependency.
 * injectMembers then takes one value from every provider and writes it into the fragment. The
 * first eight values are colors, preferences, feature flags, connectivity, error handler,
 * view-model factory, user session and toolbar colors; they go through
 * BaseFragment_MembersInjector's static helpers, which set the fields the fragment inherits. This
 * class's own helpers set the last nine. The providers are the only state, fixed at construction.
 */
package ch.beekeeper.sdk.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.MarkPostAsReadUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.SyncAndTrackReadPostsUseCaseType;
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.profiles.BlockedProfileIdsProvider;
import ch.beekeeper.sdk.core.domains.streams.posts.BlockedPostIdsProvider;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.UpdatePostReadStatusUseCase;
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StreamFragment_MembersInjector implements MembersInjector<StreamFragment> {
  /**
   * The first eight providers feed inherited fields and are listed in the same order injectMembers
   * uses them.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  private final Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider;

  private final Provider<BlockedPostIdsProvider> blockedPostIdsProvider;

  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  private final Provider<PostReactionQueue> postReactionQueueProvider;

  /**
   * Typed only as CoroutineDispatcher, so the binding alone decides which dispatcher the fragment
   * receives; nothing here checks it.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<MarkPostAsReadUseCaseType> markPostAsReadProvider;

  private final Provider<SyncAndTrackReadPostsUseCaseType> syncAndTrackReadPostsProvider;

  private final Provider<UpdatePostReadStatusUseCase> updatePostReadStatusUseCaseProvider;

  /**
   * The constructor only stores the providers and calls none of them, so building the injector
   * creates no dependency; values are made only when injectMembers runs. Every parameter has a
   * distinct type, so a call that swaps two arguments fails to compile rather than wiring the
   * wrong object.
   */
  public StreamFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ToolbarColors> toolbarColorsProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider,
      Provider<BlockedPostIdsProvider> blockedPostIdsProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<PostReactionQueue> postReactionQueueProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MarkPostAsReadUseCaseType> markPostAsReadProvider,
      Provider<SyncAndTrackReadPostsUseCaseType> syncAndTrackReadPostsProvider,
      Provider<UpdatePostReadStatusUseCase> updatePostReadStatusUseCaseProvider) {
    this.colorsProvider = colorsProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.networkProvider = networkProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.toolbarColorsProvider = toolbarColorsProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
    this.blockedProfileIdsProvider = blockedProfileIdsProvider;
    this.blockedPostIdsProvider = blockedPostIdsProvider;
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    this.postReactionQueueProvider = postReactionQueueProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.markPostAsReadProvider = markPostAsReadProvider;
    this.syncAndTrackReadPostsProvider = syncAndTrackReadPostsProvider;
    this.updatePostReadStatusUseCaseProvider = updatePostReadStatusUseCaseProvider;
  }

  /**
   * Passes the Dagger providers through unchanged, in the constructor's parameter order.
   */
  public static MembersInjector<StreamFragment> create(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ToolbarColors> toolbarColorsProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider,
      Provider<BlockedPostIdsProvider> blockedPostIdsProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<PostReactionQueue> postReactionQueueProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MarkPostAsReadUseCaseType> markPostAsReadProvider,
      Provider<SyncAndTrackReadPostsUseCaseType> syncAndTrackReadPostsProvider,
      Provider<UpdatePostReadStatusUseCase> updatePostReadStatusUseCaseProvider) {
    return new StreamFragment_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, networkProvider, errorHandlerProvider, viewModelFactoryProvider, userSessionProvider, toolbarColorsProvider, streamsAnalyticsProvider, blockedProfileIdsProvider, blockedPostIdsProvider, pushNotificationHandlerProvider, postReactionQueueProvider, ioDispatcherProvider, markPostAsReadProvider, syncAndTrackReadPostsProvider, updatePostReadStatusUseCaseProvider);
  }

  public static MembersInjector<StreamFragment> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<ToolbarColors> toolbarColorsProvider,
      javax.inject.Provider<StreamsAnalytics> streamsAnalyticsProvider,
      javax.inject.Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider,
      javax.inject.Provider<BlockedPostIdsProvider> blockedPostIdsProvider,
      javax.inject.Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      javax.inject.Provider<PostReactionQueue> postReactionQueueProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider,
      javax.inject.Provider<MarkPostAsReadUseCaseType> markPostAsReadProvider,
      javax.inject.Provider<SyncAndTrackReadPostsUseCaseType> syncAndTrackReadPostsProvider,
      javax.inject.Provider<UpdatePostReadStatusUseCase> updatePostReadStatusUseCaseProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider and keeps all seventeen in
    // the same positions, so this overload builds the same injector as the other one.
    return new StreamFragment_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(streamsAnalyticsProvider), Providers.asDaggerProvider(blockedProfileIdsProvider), Providers.asDaggerProvider(blockedPostIdsProvider), Providers.asDaggerProvider(pushNotificationHandlerProvider), Providers.asDaggerProvider(postReactionQueueProvider), Providers.asDaggerProvider(ioDispatcherProvider), Providers.asDaggerProvider(markPostAsReadProvider), Providers.asDaggerProvider(syncAndTrackReadPostsProvider), Providers.asDaggerProvider(updatePostReadStatusUseCaseProvider));
  }

  @Override
  public void injectMembers(StreamFragment instance) {
    // Inherited fields are set first, through the base class injector, so the write for each base
    // field lives in one place shared by every fragment injector that calls it. Each get runs once
    // per injectMembers call, so injecting the same fragment twice asks every provider again and
    // overwrites the fields.
    BaseFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseFragment_MembersInjector.injectToolbarColors(instance, toolbarColorsProvider.get());
    // The fragment's own fields follow. If any get throws, the exception ends the call: fields set
    // before it keep their new values and the later ones are left unchanged.
    injectStreamsAnalytics(instance, streamsAnalyticsProvider.get());
    injectBlockedProfileIdsProvider(instance, blockedProfileIdsProvider.get());
    injectBlockedPostIdsProvider(instance, blockedPostIdsProvider.get());
    injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    injectPostReactionQueue(instance, postReactionQueueProvider.get());
    // The dispatcher is injected like any other value; this class does not start or use it.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectMarkPostAsRead(instance, markPostAsReadProvider.get());
    injectSyncAndTrackReadPosts(instance, syncAndTrackReadPostsProvider.get());
    // Last field written; once this returns, every one of the seventeen fields holds the value its
    // provider returned on this call.
    injectUpdatePostReadStatusUseCase(instance, updatePostReadStatusUseCaseProvider.get());
  }

  /**
   * Each static helper below writes one field directly, so those fields must be reachable from
   * this package and cannot be private. The argument is stored as given, including null, and a
   * helper can be called alone to replace a single dependency without touching the others.
   */
  public static void injectStreamsAnalytics(StreamFragment instance,
      StreamsAnalytics streamsAnalytics) {
    instance.streamsAnalytics = streamsAnalytics;
  }

  /**
   * The field and the provider share a name; the field holds a BlockedProfileIdsProvider instance,
   * not a Dagger provider.
   */
  public static void injectBlockedProfileIdsProvider(StreamFragment instance,
      BlockedProfileIdsProvider blockedProfileIdsProvider) {
    instance.blockedProfileIdsProvider = blockedProfileIdsProvider;
  }

  /**
   * Same naming as above: the field receives the BlockedPostIdsProvider object itself.
   */
  public static void injectBlockedPostIdsProvider(StreamFragment instance,
      BlockedPostIdsProvider blockedPostIdsProvider) {
    instance.blockedPostIdsProvider = blockedPostIdsProvider;
  }

  public static void injectPushNotificationHandler(StreamFragment instance,
      PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }

  public static void injectPostReactionQueue(StreamFragment instance,
      PostReactionQueue postReactionQueue) {
    instance.postReactionQueue = postReactionQueue;
  }

  public static void injectIoDispatcher(StreamFragment instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  /**
   * Stores the use case under the field name markPostAsRead, not under the name of its type.
   */
  public static void injectMarkPostAsRead(StreamFragment instance,
      MarkPostAsReadUseCaseType markPostAsRead) {
    instance.markPostAsRead = markPostAsRead;
  }

  /**
   * Stores the use case under the field name syncAndTrackReadPosts.
   */
  public static void injectSyncAndTrackReadPosts(StreamFragment instance,
      SyncAndTrackReadPostsUseCaseType syncAndTrackReadPosts) {
    instance.syncAndTrackReadPosts = syncAndTrackReadPosts;
  }

  public static void injectUpdatePostReadStatusUseCase(StreamFragment instance,
      UpdatePostReadStatusUseCase updatePostReadStatusUseCase) {
    // Unlike the two use cases above, this field keeps the full type-based name.
    instance.updatePostReadStatusUseCase = updatePostReadStatusUseCase;
  }
}
