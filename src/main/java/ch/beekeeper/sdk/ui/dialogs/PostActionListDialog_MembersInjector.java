/*
 * Fills the dependency fields of an already constructed PostActionListDialog, as Dagger member
 * injection. Six providers are stored at construction. Each injectMembers call asks every provider
 * once, in a fixed order, and writes the results straight into the dialog's fields. The static
 * inject methods each set a single field and can be called on their own, so a caller can set one
 * dependency without touching the others.
 */
package ch.beekeeper.sdk.ui.dialogs;

import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * The dialog's fields are assigned directly, so they must stay non-private and visible from this
 * package; making one private breaks its matching inject method.
 */
public final class PostActionListDialog_MembersInjector implements MembersInjector<PostActionListDialog> {
  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public PostActionListDialog_MembersInjector(Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<UserSession> userSessionProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<PostRepository> postRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
    this.userSessionProvider = userSessionProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  public static MembersInjector<PostActionListDialog> create(
      Provider<StreamsAnalytics> streamsAnalyticsProvider, Provider<UserSession> userSessionProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    return new PostActionListDialog_MembersInjector(streamsAnalyticsProvider, userSessionProvider,
        errorHandlerProvider, featureFlagsProvider, postRepositoryProvider,
        connectivityServiceProvider);
  }

  /**
   * Overload for javax.inject providers. Each of the six is wrapped with
   * Providers.asDaggerProvider before reaching the constructor, so the fields only ever hold
   * Dagger Provider instances.
   */
  public static MembersInjector<PostActionListDialog> create(
      javax.inject.Provider<StreamsAnalytics> streamsAnalyticsProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<PostRepository> postRepositoryProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider) {
    return new PostActionListDialog_MembersInjector(Providers.asDaggerProvider(streamsAnalyticsProvider),
        Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(errorHandlerProvider),
        Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(postRepositoryProvider),
        Providers.asDaggerProvider(connectivityServiceProvider));
  }

  /**
   * Each provider's get() runs before its field is written. With a null instance, the streams
   * analytics lookup still happens, and then the first assignment throws NullPointerException. A
   * repeat call queries all six providers again and overwrites every field.
   */
  @Override
  public void injectMembers(PostActionListDialog instance) {
    injectStreamsAnalytics(instance, streamsAnalyticsProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectPostRepository(instance, postRepositoryProvider.get());
    injectConnectivityService(instance, connectivityServiceProvider.get());
  }

  /**
   * No null check is made: a null streamsAnalytics is stored as is, and the same holds for every
   * inject method below.
   */
  public static void injectStreamsAnalytics(PostActionListDialog instance,
      StreamsAnalytics streamsAnalytics) {
    instance.streamsAnalytics = streamsAnalytics;
  }

  public static void injectUserSession(PostActionListDialog instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectErrorHandler(PostActionListDialog instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFeatureFlags(PostActionListDialog instance,
      FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectPostRepository(PostActionListDialog instance,
      PostRepository postRepository) {
    instance.postRepository = postRepository;
  }

  public static void injectConnectivityService(PostActionListDialog instance,
      ConnectivityService connectivityService) {
    instance.connectivityService = connectivityService;
  }
}
