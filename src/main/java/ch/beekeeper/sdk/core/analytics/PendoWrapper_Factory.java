/*
 * Supplies PendoWrapper objects for Dagger from three providers: feature flags, language utilities
 * and an Android Context. The create overloads store the providers, adapting javax.inject ones
 * first. get() reads each provider once per call and forwards the values to newInstance, producing
 * a new wrapper every time.
 */
package ch.beekeeper.sdk.core.analytics;

import android.content.Context;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.LanguageUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PendoWrapper_Factory implements Factory<PendoWrapper> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  private final Provider<Context> contextProvider;

  public PendoWrapper_Factory(Provider<FeatureFlags> featureFlagsProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<Context> contextProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.languageUtilsProvider = languageUtilsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PendoWrapper get() {
    // Arguments are evaluated left to right, so feature flags are fetched first and the context
    // last; the wrapper receives whichever Context the bound provider returns.
    return newInstance(featureFlagsProvider.get(), languageUtilsProvider.get(), contextProvider.get());
  }

  /**
   * Wraps each javax.inject provider via Providers.asDaggerProvider so it fits the dagger.internal
   * field types.
   */
  public static PendoWrapper_Factory create(
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<LanguageUtils> languageUtilsProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new PendoWrapper_Factory(Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(languageUtilsProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static PendoWrapper_Factory create(Provider<FeatureFlags> featureFlagsProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<Context> contextProvider) {
    return new PendoWrapper_Factory(featureFlagsProvider, languageUtilsProvider, contextProvider);
  }

  public static PendoWrapper newInstance(FeatureFlags featureFlags, LanguageUtils languageUtils,
      Context context) {
    return new PendoWrapper(featureFlags, languageUtils, context);
  }
}
