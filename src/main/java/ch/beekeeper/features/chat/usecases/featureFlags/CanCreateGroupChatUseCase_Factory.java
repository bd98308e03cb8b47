/*
 * Builds CanCreateGroupChatUseCase objects for Dagger from a FeatureFlags provider: get() asks the
 * provider for a value on each call and hands it to newInstance, which calls the use case
 * constructor.
 */
package ch.beekeeper.features.chat.usecases.featureFlags;

import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CanCreateGroupChatUseCase_Factory implements Factory<CanCreateGroupChatUseCase> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public CanCreateGroupChatUseCase_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public CanCreateGroupChatUseCase get() {
    // A new use case is built on every call; whether the FeatureFlags object is shared between
    // them depends on the provider that was supplied.
    return newInstance(featureFlagsProvider.get());
  }

  public static CanCreateGroupChatUseCase_Factory create(
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new CanCreateGroupChatUseCase_Factory(Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static CanCreateGroupChatUseCase_Factory create(
      Provider<FeatureFlags> featureFlagsProvider) {
    return new CanCreateGroupChatUseCase_Factory(featureFlagsProvider);
  }

  public static CanCreateGroupChatUseCase newInstance(FeatureFlags featureFlags) {
    return new CanCreateGroupChatUseCase(featureFlags);
  }
}
