/*
 * Supplies SavePostUseCase objects wired with a PostRepository, FeatureFlags, a SchedulerProvider
 * and StreamsAnalytics. The four providers are captured at construction and read only inside
 * get(). get() hands the resolved values to newInstance in the use case constructor's order.
 * Unlike the reaction and media factories here, this one passes an Rx SchedulerProvider for
 * scheduling rather than a CoroutineDispatcher.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SavePostUseCase_Factory implements Factory<SavePostUseCase> {
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Named schedulerProvider although it is a Provider of SchedulerProvider; get() calls get() on
   * it to obtain the SchedulerProvider instance passed to the use case.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  public SavePostUseCase_Factory(Provider<PostRepository> postRepositoryProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.schedulerProvider = schedulerProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
  }

  @Override
  public SavePostUseCase get() {
    // Resolves the four providers in field order and returns a new SavePostUseCase on each call.
    return newInstance(postRepositoryProvider.get(), featureFlagsProvider.get(), schedulerProvider.get(), streamsAnalyticsProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider; the next overload stores
   * dagger.internal providers unchanged.
   */
  public static SavePostUseCase_Factory create(
      javax.inject.Provider<PostRepository> postRepositoryProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    return new SavePostUseCase_Factory(Providers.asDaggerProvider(postRepositoryProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(streamsAnalyticsProvider));
  }

  public static SavePostUseCase_Factory create(Provider<PostRepository> postRepositoryProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    return new SavePostUseCase_Factory(postRepositoryProvider, featureFlagsProvider, schedulerProvider, streamsAnalyticsProvider);
  }

  /**
   * Direct construction path shared with get(); its parameter order must stay aligned with the
   * SavePostUseCase constructor.
   */
  public static SavePostUseCase newInstance(PostRepository postRepository, FeatureFlags featureFlags,
      SchedulerProvider schedulerProvider, StreamsAnalytics streamsAnalytics) {
    return new SavePostUseCase(postRepository, featureFlags, schedulerProvider, streamsAnalytics);
  }
}
