/*
 * Provides TypingMentionDetector instances from a SchedulerProvider and FeatureFlags. Both
 * providers are held from construction and resolved together in get(), which passes them to
 * newInstance in scheduler-then-flags order. The static create overloads take either javax.inject
 * or Dagger providers, wrapping the javax ones first.
 */
package ch.beekeeper.features.chat.usecases.mentions;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TypingMentionDetector_Factory implements Factory<TypingMentionDetector> {
  /**
   * Holds a provider of the SchedulerProvider, not the SchedulerProvider itself; get() unwraps it
   * on each call.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public TypingMentionDetector_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.schedulerProvider = schedulerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public TypingMentionDetector get() {
    // Each call resolves both providers again and returns a new detector, so no two calls share a
    // detector built here.
    return newInstance(schedulerProvider.get(), featureFlagsProvider.get());
  }

  public static TypingMentionDetector_Factory create(
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new TypingMentionDetector_Factory(Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static TypingMentionDetector_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new TypingMentionDetector_Factory(schedulerProvider, featureFlagsProvider);
  }

  public static TypingMentionDetector newInstance(SchedulerProvider schedulerProvider,
      FeatureFlags featureFlags) {
    return new TypingMentionDetector(schedulerProvider, featureFlags);
  }
}
