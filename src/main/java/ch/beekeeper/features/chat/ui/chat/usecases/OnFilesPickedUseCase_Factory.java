/*
 * Constructs OnFilesPickedUseCase for Dagger from a FileUtils and a FeatureFlags dependency. The
 * create overloads differ only in whether the incoming providers are javax.inject ones that need
 * wrapping. Each get() then resolves both providers and passes the results to newInstance.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.file.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OnFilesPickedUseCase_Factory implements Factory<OnFilesPickedUseCase> {
  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public OnFilesPickedUseCase_Factory(Provider<FileUtils> fileUtilsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.fileUtilsProvider = fileUtilsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public OnFilesPickedUseCase get() {
    // Both providers are queried on every call, and a new use case is built each time; whether the
    // dependencies are shared depends on how those providers are scoped.
    return newInstance(fileUtilsProvider.get(), featureFlagsProvider.get());
  }

  public static OnFilesPickedUseCase_Factory create(javax.inject.Provider<FileUtils> fileUtilsProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new OnFilesPickedUseCase_Factory(Providers.asDaggerProvider(fileUtilsProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static OnFilesPickedUseCase_Factory create(Provider<FileUtils> fileUtilsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new OnFilesPickedUseCase_Factory(fileUtilsProvider, featureFlagsProvider);
  }

  public static OnFilesPickedUseCase newInstance(FileUtils fileUtils, FeatureFlags featureFlags) {
    return new OnFilesPickedUseCase(fileUtils, featureFlags);
  }
}
