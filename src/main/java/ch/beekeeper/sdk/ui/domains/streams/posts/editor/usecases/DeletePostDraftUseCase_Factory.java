/*
 * Builds DeletePostDraftUseCase objects from a post draft repository, a file repository and a file
 * upload starter, each held as a provider. The constructor only stores the three providers. get()
 * resolves all three on each call and passes them, in that order, to newInstance, which runs the
 * use case constructor. The create overloads build the factory from either javax.inject or
 * dagger.internal providers.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository;
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DeletePostDraftUseCase_Factory implements Factory<DeletePostDraftUseCase> {
  private final Provider<PostDraftRepository> postDraftRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileUploadStarter> fileUploadStarterProvider;

  public DeletePostDraftUseCase_Factory(Provider<PostDraftRepository> postDraftRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider) {
    this.postDraftRepositoryProvider = postDraftRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileUploadStarterProvider = fileUploadStarterProvider;
  }

  @Override
  public DeletePostDraftUseCase get() {
    // Resolution happens per call rather than at construction, so an exception thrown by any
    // provider surfaces from this method and no use case is built. Each successful call yields a
    // separate use case.
    return newInstance(postDraftRepositoryProvider.get(), fileRepositoryProvider.get(), fileUploadStarterProvider.get());
  }

  public static DeletePostDraftUseCase_Factory create(
      javax.inject.Provider<PostDraftRepository> postDraftRepositoryProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider,
      javax.inject.Provider<FileUploadStarter> fileUploadStarterProvider) {
    // Each javax.inject provider is adapted by Providers.asDaggerProvider before it is stored.
    return new DeletePostDraftUseCase_Factory(Providers.asDaggerProvider(postDraftRepositoryProvider), Providers.asDaggerProvider(fileRepositoryProvider), Providers.asDaggerProvider(fileUploadStarterProvider));
  }

  public static DeletePostDraftUseCase_Factory create(
      Provider<PostDraftRepository> postDraftRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider) {
    return new DeletePostDraftUseCase_Factory(postDraftRepositoryProvider, fileRepositoryProvider, fileUploadStarterProvider);
  }

  public static DeletePostDraftUseCase newInstance(PostDraftRepository postDraftRepository,
      FileRepository fileRepository, FileUploadStarter fileUploadStarter) {
    // Usable directly when the three dependencies are already resolved; the argument order matches
    // the use case constructor.
    return new DeletePostDraftUseCase(postDraftRepository, fileRepository, fileUploadStarter);
  }
}
