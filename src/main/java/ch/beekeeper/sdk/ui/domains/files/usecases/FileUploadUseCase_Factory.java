/*
 * Builds FileUploadUseCase instances from an Android Context, a file repository and a
 * FileUploadStarter, each obtained from its own provider. get() draws one value from each provider
 * per call and hands the three to newInstance. The javax.inject create overload wraps its
 * providers first, and the other create overload stores them unchanged.
 */
package ch.beekeeper.sdk.ui.domains.files.usecases;

import android.content.Context;

import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileUploadUseCase_Factory implements Factory<FileUploadUseCase> {
  /**
   * The Context comes from a provider like the other dependencies, so which Context the use case
   * gets depends on how that provider is bound.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileUploadStarter> fileUploadStarterProvider;

  public FileUploadUseCase_Factory(Provider<Context> contextProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider) {
    this.contextProvider = contextProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileUploadStarterProvider = fileUploadStarterProvider;
  }

  /**
   * Calls all three providers on every call, so each use case is new even if its dependencies are
   * shared.
   */
  @Override
  public FileUploadUseCase get() {
    return newInstance(contextProvider.get(), fileRepositoryProvider.get(), fileUploadStarterProvider.get());
  }

  /**
   * Adapts each javax.inject.Provider with Providers.asDaggerProvider before construction, so
   * get() always works on one provider type.
   */
  public static FileUploadUseCase_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider,
      javax.inject.Provider<FileUploadStarter> fileUploadStarterProvider) {
    return new FileUploadUseCase_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(fileRepositoryProvider), Providers.asDaggerProvider(fileUploadStarterProvider));
  }

  public static FileUploadUseCase_Factory create(Provider<Context> contextProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider) {
    return new FileUploadUseCase_Factory(contextProvider, fileRepositoryProvider, fileUploadStarterProvider);
  }

  public static FileUploadUseCase newInstance(Context context, FileRepository fileRepository,
      FileUploadStarter fileUploadStarter) {
    return new FileUploadUseCase(context, fileRepository, fileUploadStarter);
  }
}
