/*
 * Builds AddMediaToPostDraftUseCase objects from seven dependencies, each reached through its own
 * provider. The constructor only stores the providers, and nothing is resolved at that point. Each
 * get() call asks every provider for a value and hands the seven results, in a fixed order, to
 * newInstance, which runs the use case constructor. The two static create methods build the
 * factory, and one of them first wraps javax.inject providers. newInstance can also be called on
 * its own with dependencies already in hand, skipping the providers.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AddMediaToPostDraftUseCase_Factory implements Factory<AddMediaToPostDraftUseCase> {
  /**
   * The seven provider fields are final and set once, so every get() call reads from the same
   * sources given to the constructor.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<PostDraftRepository> postDraftRepositoryProvider;

  private final Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<ResourceUtils> resourceUtilsProvider;

  private final Provider<FileUploadStarter> fileUploadStarterProvider;

  private final Provider<PreProcessVideoBeforeUploadUseCase> preProcessVideoBeforeUploadUseCaseProvider;

  public AddMediaToPostDraftUseCase_Factory(Provider<UserSession> userSessionProvider,
      Provider<PostDraftRepository> postDraftRepositoryProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<ResourceUtils> resourceUtilsProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider,
      Provider<PreProcessVideoBeforeUploadUseCase> preProcessVideoBeforeUploadUseCaseProvider) {
    this.userSessionProvider = userSessionProvider;
    this.postDraftRepositoryProvider = postDraftRepositoryProvider;
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.resourceUtilsProvider = resourceUtilsProvider;
    this.fileUploadStarterProvider = fileUploadStarterProvider;
    this.preProcessVideoBeforeUploadUseCaseProvider = preProcessVideoBeforeUploadUseCaseProvider;
  }

  @Override
  public AddMediaToPostDraftUseCase get() {
    // Each call asks all seven providers again and builds a new use case, so whether results share
    // a dependency depends on what each provider returns. Arguments are evaluated left to right in
    // newInstance's parameter order, and an exception from any provider leaves this method before
    // any use case is built.
    return newInstance(userSessionProvider.get(), postDraftRepositoryProvider.get(), fileUploadUseCaseProvider.get(), fileUtilsProvider.get(), resourceUtilsProvider.get(), fileUploadStarterProvider.get(), preProcessVideoBeforeUploadUseCaseProvider.get());
  }

  public static AddMediaToPostDraftUseCase_Factory create(
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<PostDraftRepository> postDraftRepositoryProvider,
      javax.inject.Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      javax.inject.Provider<FileUtils> fileUtilsProvider,
      javax.inject.Provider<ResourceUtils> resourceUtilsProvider,
      javax.inject.Provider<FileUploadStarter> fileUploadStarterProvider,
      javax.inject.Provider<PreProcessVideoBeforeUploadUseCase> preProcessVideoBeforeUploadUseCaseProvider) {
    // Adapts each javax.inject provider with Providers.asDaggerProvider before passing it to the
    // constructor, so callers holding either provider type can build the factory.
    return new AddMediaToPostDraftUseCase_Factory(Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(postDraftRepositoryProvider), Providers.asDaggerProvider(fileUploadUseCaseProvider), Providers.asDaggerProvider(fileUtilsProvider), Providers.asDaggerProvider(resourceUtilsProvider), Providers.asDaggerProvider(fileUploadStarterProvider), Providers.asDaggerProvider(preProcessVideoBeforeUploadUseCaseProvider));
  }

  public static AddMediaToPostDraftUseCase_Factory create(
      Provider<UserSession> userSessionProvider,
      Provider<PostDraftRepository> postDraftRepositoryProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<ResourceUtils> resourceUtilsProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider,
      Provider<PreProcessVideoBeforeUploadUseCase> preProcessVideoBeforeUploadUseCaseProvider) {
    // Takes dagger.internal providers as they are, with no wrapping.
    return new AddMediaToPostDraftUseCase_Factory(userSessionProvider, postDraftRepositoryProvider, fileUploadUseCaseProvider, fileUtilsProvider, resourceUtilsProvider, fileUploadStarterProvider, preProcessVideoBeforeUploadUseCaseProvider);
  }

  public static AddMediaToPostDraftUseCase newInstance(UserSession userSession,
      PostDraftRepository postDraftRepository, FileUploadUseCase fileUploadUseCase,
      FileUtils fileUtils, ResourceUtils resourceUtils, FileUploadStarter fileUploadStarter,
      PreProcessVideoBeforeUploadUseCase preProcessVideoBeforeUploadUseCase) {
    // Calls the use case constructor directly with resolved dependencies; get() delegates here
    // after resolving its providers.
    return new AddMediaToPostDraftUseCase(userSession, postDraftRepository, fileUploadUseCase, fileUtils, resourceUtils, fileUploadStarter, preProcessVideoBeforeUploadUseCase);
  }
}
