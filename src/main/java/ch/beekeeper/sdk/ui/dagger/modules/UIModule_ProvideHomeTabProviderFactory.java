/*
 * Supplies a HomeTabProvider to Dagger. Each get() resolves FeatureFlags and passes them to
 * UIModule.provideHomeTabProvider, and the factory keeps no instance between calls.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.utils.bottomnavigation.HomeTabProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UIModule_ProvideHomeTabProviderFactory implements Factory<HomeTabProvider> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public UIModule_ProvideHomeTabProviderFactory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public HomeTabProvider get() {
    // The FeatureFlags are read on every call, so what each new HomeTabProvider receives depends
    // on that provider's current result.
    return provideHomeTabProvider(featureFlagsProvider.get());
  }

  public static UIModule_ProvideHomeTabProviderFactory create(
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    // Wraps the javax.inject provider so that it fits the stored dagger.internal.Provider field.
    return new UIModule_ProvideHomeTabProviderFactory(Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static UIModule_ProvideHomeTabProviderFactory create(
      Provider<FeatureFlags> featureFlagsProvider) {
    return new UIModule_ProvideHomeTabProviderFactory(featureFlagsProvider);
  }

  public static HomeTabProvider provideHomeTabProvider(FeatureFlags featureFlags) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UIModule.provideHomeTabProvider(featureFlags));
  }
}
