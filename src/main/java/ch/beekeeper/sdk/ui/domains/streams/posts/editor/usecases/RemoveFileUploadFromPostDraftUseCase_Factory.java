/*
 * Supplies RemoveFileUploadFromPostDraftUseCase objects. get() resolves a PostDraftRepository and
 * a FileUploadStarter from the stored providers and passes them to newInstance, which constructs a
 * fresh use case. The providers are read only inside get(), never when the factory is built.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository;
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RemoveFileUploadFromPostDraftUseCase_Factory implements Factory<RemoveFileUploadFromPostDraftUseCase> {
  private final Provider<PostDraftRepository> postDraftRepositoryProvider;

  private final Provider<FileUploadStarter> fileUploadStarterProvider;

  public RemoveFileUploadFromPostDraftUseCase_Factory(
      Provider<PostDraftRepository> postDraftRepositoryProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider) {
    this.postDraftRepositoryProvider = postDraftRepositoryProvider;
    this.fileUploadStarterProvider = fileUploadStarterProvider;
  }

  @Override
  public RemoveFileUploadFromPostDraftUseCase get() {
    // Passes the repository first and the starter second, matching the use case constructor's
    // order; each call gives a new object.
    return newInstance(postDraftRepositoryProvider.get(), fileUploadStarterProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider before storing it; the
   * sibling overload stores dagger.internal providers unchanged.
   */
  public static RemoveFileUploadFromPostDraftUseCase_Factory create(
      javax.inject.Provider<PostDraftRepository> postDraftRepositoryProvider,
      javax.inject.Provider<FileUploadStarter> fileUploadStarterProvider) {
    return new RemoveFileUploadFromPostDraftUseCase_Factory(Providers.asDaggerProvider(postDraftRepositoryProvider), Providers.asDaggerProvider(fileUploadStarterProvider));
  }

  public static RemoveFileUploadFromPostDraftUseCase_Factory create(
      Provider<PostDraftRepository> postDraftRepositoryProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider) {
    return new RemoveFileUploadFromPostDraftUseCase_Factory(postDraftRepositoryProvider, fileUploadStarterProvider);
  }

  public static RemoveFileUploadFromPostDraftUseCase newInstance(
      PostDraftRepository postDraftRepository, FileUploadStarter fileUploadStarter) {
    return new RemoveFileUploadFromPostDraftUseCase(postDraftRepository, fileUploadStarter);
  }
}
