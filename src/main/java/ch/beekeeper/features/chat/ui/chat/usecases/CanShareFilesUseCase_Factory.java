/*
 * Supplies CanShareFilesUseCase built from FileUtils and FeatureFlags. Both providers are resolved
 * only when get() runs, so each call yields a new use case with freshly obtained dependencies.
 * Either create overload returns a factory; the javax.inject one wraps its arguments first.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.file.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CanShareFilesUseCase_Factory implements Factory<CanShareFilesUseCase> {
  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public CanShareFilesUseCase_Factory(Provider<FileUtils> fileUtilsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.fileUtilsProvider = fileUtilsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public CanShareFilesUseCase get() {
    // FileUtils is fetched before FeatureFlags, matching the constructor's parameter order.
    return newInstance(fileUtilsProvider.get(), featureFlagsProvider.get());
  }

  public static CanShareFilesUseCase_Factory create(
      javax.inject.Provider<FileUtils> fileUtilsProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new CanShareFilesUseCase_Factory(Providers.asDaggerProvider(fileUtilsProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static CanShareFilesUseCase_Factory create(Provider<FileUtils> fileUtilsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new CanShareFilesUseCase_Factory(fileUtilsProvider, featureFlagsProvider);
  }

  /**
   * Lets callers that already hold both values build the use case without any provider.
   */
  public static CanShareFilesUseCase newInstance(FileUtils fileUtils, FeatureFlags featureFlags) {
    return new CanShareFilesUseCase(fileUtils, featureFlags);
  }
}
