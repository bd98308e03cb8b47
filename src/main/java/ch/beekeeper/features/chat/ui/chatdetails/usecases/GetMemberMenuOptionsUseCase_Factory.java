/*
 * Makes GetMemberMenuOptionsUseCase instances from a FeatureFlags provider. Each get() asks the
 * provider for a FeatureFlags value and passes it to newInstance, so the flags object is whatever
 * the provider returns at that moment.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetMemberMenuOptionsUseCase_Factory implements Factory<GetMemberMenuOptionsUseCase> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public GetMemberMenuOptionsUseCase_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  /**
   * The flags are fetched when a use case is built, not when the factory is created.
   */
  @Override
  public GetMemberMenuOptionsUseCase get() {
    return newInstance(featureFlagsProvider.get());
  }

  public static GetMemberMenuOptionsUseCase_Factory create(
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new GetMemberMenuOptionsUseCase_Factory(Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static GetMemberMenuOptionsUseCase_Factory create(
      Provider<FeatureFlags> featureFlagsProvider) {
    return new GetMemberMenuOptionsUseCase_Factory(featureFlagsProvider);
  }

  public static GetMemberMenuOptionsUseCase newInstance(FeatureFlags featureFlags) {
    return new GetMemberMenuOptionsUseCase(featureFlags);
  }
}
