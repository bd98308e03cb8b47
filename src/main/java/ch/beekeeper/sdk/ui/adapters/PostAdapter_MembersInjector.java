/*
 * Injects seven dependencies into an existing PostAdapter: analytics, error handling, feature
 * flags, an Rx scheduler source, a coroutine dispatcher, and the react and unreact use cases. The
 * providers are captured at construction and resolved only when injectMembers runs, one get()
 * each, in declaration order. Each value is written through its own public static setter, so a
 * single field can be replaced without resolving the other six. The adapter thus holds both an Rx
 * SchedulerProvider and a CoroutineDispatcher, each set independently.
 */
package ch.beekeeper.sdk.ui.adapters;

import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.ReactToPostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.UnreactToPostUseCase;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PostAdapter_MembersInjector implements MembersInjector<PostAdapter> {
  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Holds a provider of SchedulerProvider. The field name drops the doubled word, so
   * schedulerProvider.get() returns the SchedulerProvider that is injected, not another provider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Supplies whichever CoroutineDispatcher the binding provides. This class picks no dispatcher
   * itself and only passes along what get() returns.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ReactToPostUseCase> reactToPostUseCaseProvider;

  private final Provider<UnreactToPostUseCase> unreactToPostUseCaseProvider;

  public PostAdapter_MembersInjector(Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ReactToPostUseCase> reactToPostUseCaseProvider,
      Provider<UnreactToPostUseCase> unreactToPostUseCaseProvider) {
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.schedulerProvider = schedulerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.reactToPostUseCaseProvider = reactToPostUseCaseProvider;
    this.unreactToPostUseCaseProvider = unreactToPostUseCaseProvider;
  }

  public static MembersInjector<PostAdapter> create(
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ReactToPostUseCase> reactToPostUseCaseProvider,
      Provider<UnreactToPostUseCase> unreactToPostUseCaseProvider) {
    return new PostAdapter_MembersInjector(streamsAnalyticsProvider, errorHandlerProvider, featureFlagsProvider, schedulerProvider, ioDispatcherProvider, reactToPostUseCaseProvider, unreactToPostUseCaseProvider);
  }

  /**
   * Seven javax.inject providers are wrapped with Providers.asDaggerProvider and passed on in
   * constructor order. The order is fixed by the parameter list, and each type is distinct, so a
   * mismatch fails to compile.
   */
  public static MembersInjector<PostAdapter> create(
      javax.inject.Provider<StreamsAnalytics> streamsAnalyticsProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider,
      javax.inject.Provider<ReactToPostUseCase> reactToPostUseCaseProvider,
      javax.inject.Provider<UnreactToPostUseCase> unreactToPostUseCaseProvider) {
    return new PostAdapter_MembersInjector(Providers.asDaggerProvider(streamsAnalyticsProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(ioDispatcherProvider), Providers.asDaggerProvider(reactToPostUseCaseProvider), Providers.asDaggerProvider(unreactToPostUseCaseProvider));
  }

  @Override
  public void injectMembers(PostAdapter instance) {
    injectStreamsAnalytics(instance, streamsAnalyticsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectReactToPostUseCase(instance, reactToPostUseCaseProvider.get());
    injectUnreactToPostUseCase(instance, unreactToPostUseCaseProvider.get());
  }

  public static void injectStreamsAnalytics(PostAdapter instance,
      StreamsAnalytics streamsAnalytics) {
    instance.streamsAnalytics = streamsAnalytics;
  }

  public static void injectErrorHandler(PostAdapter instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFeatureFlags(PostAdapter instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  /**
   * Stores the resolved SchedulerProvider in the adapter's schedulerProvider field. A null adapter
   * throws NullPointerException; a null value is kept as given.
   */
  public static void injectSchedulerProvider(PostAdapter instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  /**
   * Writes the dispatcher into ioDispatcher as given; nothing here checks which dispatcher it is.
   */
  public static void injectIoDispatcher(PostAdapter instance, CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  /**
   * The react and unreact use cases are set by separate setters, so replacing one leaves the other
   * unchanged.
   */
  public static void injectReactToPostUseCase(PostAdapter instance,
      ReactToPostUseCase reactToPostUseCase) {
    instance.reactToPostUseCase = reactToPostUseCase;
  }

  public static void injectUnreactToPostUseCase(PostAdapter instance,
      UnreactToPostUseCase unreactToPostUseCase) {
    instance.unreactToPostUseCase = unreactToPostUseCase;
  }
}
