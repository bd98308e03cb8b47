/*
 * Creates ObserveMessageFileDownloadsUseCase objects from three providers: the shared
 * file-download observer, the download tag use case and the feature flags. The providers are kept
 * from construction, and each get() resolves all three in declaration order into a new use case.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObserveMessageFileDownloadsUseCase_Factory implements Factory<ObserveMessageFileDownloadsUseCase> {
  private final Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider;

  private final Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public ObserveMessageFileDownloadsUseCase_Factory(
      Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider,
      Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.observeFileDownloadsUseCaseProvider = observeFileDownloadsUseCaseProvider;
    this.fileDownloadTagUseCaseProvider = fileDownloadTagUseCaseProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ObserveMessageFileDownloadsUseCase get() {
    // Each call queries the observer provider first, then the tag provider, then the flags
    // provider. A new use case is constructed every time, and a failing provider prevents the
    // later ones from being called.
    return newInstance(observeFileDownloadsUseCaseProvider.get(), fileDownloadTagUseCaseProvider.get(), featureFlagsProvider.get());
  }

  public static ObserveMessageFileDownloadsUseCase_Factory create(
      Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider,
      Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new ObserveMessageFileDownloadsUseCase_Factory(observeFileDownloadsUseCaseProvider, fileDownloadTagUseCaseProvider, featureFlagsProvider);
  }

  public static ObserveMessageFileDownloadsUseCase_Factory create(
      javax.inject.Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider,
      javax.inject.Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    // This overload wraps each javax.inject provider with Providers.asDaggerProvider so that the
    // stored fields share the internal Provider type used by the other overload.
    return new ObserveMessageFileDownloadsUseCase_Factory(Providers.asDaggerProvider(observeFileDownloadsUseCaseProvider), Providers.asDaggerProvider(fileDownloadTagUseCaseProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static ObserveMessageFileDownloadsUseCase newInstance(
      ObserveFileDownloadsUseCase observeFileDownloadsUseCase,
      FileDownloadTagUseCase fileDownloadTagUseCase, FeatureFlags featureFlags) {
    // Direct construction path for callers that already hold all three objects. The parameter
    // order mirrors the constructor and the order used in get().
    return new ObserveMessageFileDownloadsUseCase(observeFileDownloadsUseCase, fileDownloadTagUseCase, featureFlags);
  }
}
