/*
 * Supplies FileAttachmentClickedUseCase objects for Dagger from six dependencies: the file
 * repository, the file download use case, FileDownloadTagUseCase, the download UI helpers, feature
 * flags and the delete-download use case. The constructor stores one provider per dependency and
 * resolves nothing. Each get() asks all six providers in field order and forwards the results to
 * newInstance. The create overloads take either javax.inject or Dagger providers, and newInstance
 * lets callers build the use case from objects already in hand.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.domains.files.usecases.DeleteDownloadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FileAttachmentClickedUseCase_Factory implements Factory<FileAttachmentClickedUseCase> {
  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileDownloadUseCase> fileDownloadUseCaseProvider;

  // FileDownloadTagUseCase lives in this package and has a no-argument constructor, as
  // FileDownloadTagUseCase_Factory shows.
  private final Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider;

  private final Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<DeleteDownloadUseCase> deleteDownloadUseCaseProvider;

  // Keep the parameter order identical here, in both create overloads and in newInstance, because
  // each passes its arguments positionally to the next.
  public FileAttachmentClickedUseCase_Factory(Provider<FileRepository> fileRepositoryProvider,
      Provider<FileDownloadUseCase> fileDownloadUseCaseProvider,
      Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider,
      Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<DeleteDownloadUseCase> deleteDownloadUseCaseProvider) {
    // Only stores the providers; no dependency is created until get() runs.
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileDownloadUseCaseProvider = fileDownloadUseCaseProvider;
    this.fileDownloadTagUseCaseProvider = fileDownloadTagUseCaseProvider;
    this.fileDownloadUIUtilsProvider = fileDownloadUIUtilsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.deleteDownloadUseCaseProvider = deleteDownloadUseCaseProvider;
  }

  @Override
  public FileAttachmentClickedUseCase get() {
    // All six providers are asked on every call, left to right, so a provider that creates new
    // objects gives each use case instance its own dependency.
    return newInstance(fileRepositoryProvider.get(), fileDownloadUseCaseProvider.get(), fileDownloadTagUseCaseProvider.get(), fileDownloadUIUtilsProvider.get(), featureFlagsProvider.get(), deleteDownloadUseCaseProvider.get());
  }

  public static FileAttachmentClickedUseCase_Factory create(
      javax.inject.Provider<FileRepository> fileRepositoryProvider,
      javax.inject.Provider<FileDownloadUseCase> fileDownloadUseCaseProvider,
      javax.inject.Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider,
      javax.inject.Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<DeleteDownloadUseCase> deleteDownloadUseCaseProvider) {
    // Each javax.inject provider is wrapped separately by Providers.asDaggerProvider before it
    // reaches the constructor.
    return new FileAttachmentClickedUseCase_Factory(Providers.asDaggerProvider(fileRepositoryProvider), Providers.asDaggerProvider(fileDownloadUseCaseProvider), Providers.asDaggerProvider(fileDownloadTagUseCaseProvider), Providers.asDaggerProvider(fileDownloadUIUtilsProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(deleteDownloadUseCaseProvider));
  }

  public static FileAttachmentClickedUseCase_Factory create(
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileDownloadUseCase> fileDownloadUseCaseProvider,
      Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider,
      Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<DeleteDownloadUseCase> deleteDownloadUseCaseProvider) {
    return new FileAttachmentClickedUseCase_Factory(fileRepositoryProvider, fileDownloadUseCaseProvider, fileDownloadTagUseCaseProvider, fileDownloadUIUtilsProvider, featureFlagsProvider, deleteDownloadUseCaseProvider);
  }

  // Builds the use case from objects that are already resolved, bypassing providers entirely.
  public static FileAttachmentClickedUseCase newInstance(FileRepository fileRepository,
      FileDownloadUseCase fileDownloadUseCase, FileDownloadTagUseCase fileDownloadTagUseCase,
      FileDownloadUIUtils fileDownloadUIUtils, FeatureFlags featureFlags,
      DeleteDownloadUseCase deleteDownloadUseCase) {
    return new FileAttachmentClickedUseCase(fileRepository, fileDownloadUseCase, fileDownloadTagUseCase, fileDownloadUIUtils, featureFlags, deleteDownloadUseCase);
  }
}
