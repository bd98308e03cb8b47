/*
 * Supplies DeleteMessageDialogUseCase objects for Dagger from a FeatureFlags provider. get() asks
 * that provider on every call and hands the result to newInstance, so each call yields a new use
 * case.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeleteMessageDialogUseCase_Factory implements Factory<DeleteMessageDialogUseCase> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public DeleteMessageDialogUseCase_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public DeleteMessageDialogUseCase get() {
    return newInstance(featureFlagsProvider.get());
  }

  public static DeleteMessageDialogUseCase_Factory create(
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    // Adapts a javax.inject.Provider into Dagger's own Provider type, because the constructor
    // accepts only the latter.
    return new DeleteMessageDialogUseCase_Factory(Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static DeleteMessageDialogUseCase_Factory create(
      Provider<FeatureFlags> featureFlagsProvider) {
    return new DeleteMessageDialogUseCase_Factory(featureFlagsProvider);
  }

  // Can also be called directly, with no provider, when FeatureFlags is already in hand.
  public static DeleteMessageDialogUseCase newInstance(FeatureFlags featureFlags) {
    return new DeleteMessageDialogUseCase(featureFlags);
  }
}
