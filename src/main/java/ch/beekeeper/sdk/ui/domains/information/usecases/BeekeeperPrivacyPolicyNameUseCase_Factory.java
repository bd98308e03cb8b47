/*
 * Produces BeekeeperPrivacyPolicyNameUseCase objects for Dagger; the only dependency is
 * FeatureFlags, held as a provider and read on each get() call. The create overloads accept a
 * javax.inject or a Dagger provider, and newInstance calls the constructor directly for callers
 * that already hold a FeatureFlags.
 */
package ch.beekeeper.sdk.ui.domains.information.usecases;

import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BeekeeperPrivacyPolicyNameUseCase_Factory implements Factory<BeekeeperPrivacyPolicyNameUseCase> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public BeekeeperPrivacyPolicyNameUseCase_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public BeekeeperPrivacyPolicyNameUseCase get() {
    // A fresh use case is built per call, and FeatureFlags is fetched at this point rather than
    // when the factory is built.
    return newInstance(featureFlagsProvider.get());
  }

  public static BeekeeperPrivacyPolicyNameUseCase_Factory create(
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new BeekeeperPrivacyPolicyNameUseCase_Factory(Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static BeekeeperPrivacyPolicyNameUseCase_Factory create(
      Provider<FeatureFlags> featureFlagsProvider) {
    return new BeekeeperPrivacyPolicyNameUseCase_Factory(featureFlagsProvider);
  }

  public static BeekeeperPrivacyPolicyNameUseCase newInstance(FeatureFlags featureFlags) {
    return new BeekeeperPrivacyPolicyNameUseCase(featureFlags);
  }
}
