/*
 * Builds StreamPostViewModel objects from twelve dependencies, each held as a Provider and
 * resolved only when a view model is requested. The constructor just stores the providers, and
 * get() asks every provider for a value and hands all twelve, in a fixed order, to newInstance,
 * which calls the view model constructor. The two create overloads differ only in the provider
 * type they accept: one wraps javax.inject providers with Providers.asDaggerProvider, and the
 * other passes dagger.internal providers through unchanged. The factory keeps no state beyond its
 * final provider fields, so each get() call yields a new view model built from whatever the
 * providers return at that moment.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.details.viewmodels;

import android.app.Application;

import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchCommentSuggestionsUseCaseType;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount;
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.streams.comments.usecases.CreateCommentUseCase;
import ch.beekeeper.sdk.ui.usecases.dialog.GetReplaceImageDialogUseCase;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StreamPostViewModel_Factory implements Factory<StreamPostViewModel> {
  /**
   * Providers are kept rather than resolved values, so nothing is fetched until get() runs; each
   * of these fields is read exactly once per get() call.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  private final Provider<ResourceUtils> resourceUtilsProvider;

  private final Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider;

  private final Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider;

  /**
   * Supplies the ConnectivityService that reaches the view model as its network argument, the
   * seventh constructor parameter.
   */
  private final Provider<ConnectivityService> networkProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * This is a provider of the SchedulerProvider type, not a scheduler itself; get() passes the
   * resolved SchedulerProvider as the ninth argument.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Typed with the FetchCommentSuggestionsUseCaseType interface, so the view model receives
   * whichever implementation this provider returns.
   */
  private final Provider<FetchCommentSuggestionsUseCaseType> fetchCommentSuggestionsUseCaseProvider;

  private final Provider<CreateCommentUseCase> createCommentUseCaseProvider;

  private final Provider<GetReplaceImageDialogUseCase> getReplaceImageDialogUseCaseProvider;

  /**
   * Stores the twelve providers without checking them for null, so a null provider only fails
   * later, when get() calls it. The parameter order here must stay the same as in both create
   * overloads, which pass their arguments by position.
   */
  public StreamPostViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<ResourceUtils> resourceUtilsProvider,
      Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider,
      Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider,
      Provider<ConnectivityService> networkProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FetchCommentSuggestionsUseCaseType> fetchCommentSuggestionsUseCaseProvider,
      Provider<CreateCommentUseCase> createCommentUseCaseProvider,
      Provider<GetReplaceImageDialogUseCase> getReplaceImageDialogUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
    this.resourceUtilsProvider = resourceUtilsProvider;
    this.markFileForDeletionForFreemiumAccountProvider = markFileForDeletionForFreemiumAccountProvider;
    this.observeFileUploadUseCaseProvider = observeFileUploadUseCaseProvider;
    this.networkProvider = networkProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.schedulerProvider = schedulerProvider;
    this.fetchCommentSuggestionsUseCaseProvider = fetchCommentSuggestionsUseCaseProvider;
    this.createCommentUseCaseProvider = createCommentUseCaseProvider;
    this.getReplaceImageDialogUseCaseProvider = getReplaceImageDialogUseCaseProvider;
  }

  /**
   * Resolves each provider once, left to right in constructor order, and forwards the values to
   * newInstance; if any provider throws, the exception propagates and no view model is built.
   * Because newInstance always uses new, two get() calls never return the same view model, though
   * they may share dependencies if a provider returns the same object each time.
   */
  @Override
  public StreamPostViewModel get() {
    return newInstance(applicationProvider.get(), commentRepositoryProvider.get(), fileUploadUseCaseProvider.get(), resourceUtilsProvider.get(), markFileForDeletionForFreemiumAccountProvider.get(), observeFileUploadUseCaseProvider.get(), networkProvider.get(), featureFlagsProvider.get(), schedulerProvider.get(), fetchCommentSuggestionsUseCaseProvider.get(), createCommentUseCaseProvider.get(), getReplaceImageDialogUseCaseProvider.get());
  }

  /**
   * Entry point for callers holding javax.inject providers: each of the twelve is wrapped by
   * Providers.asDaggerProvider before it reaches the constructor, so every stored field is of the
   * dagger.internal.Provider type that get() reads.
   */
  public static StreamPostViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<CommentRepository> commentRepositoryProvider,
      javax.inject.Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      javax.inject.Provider<ResourceUtils> resourceUtilsProvider,
      javax.inject.Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider,
      javax.inject.Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider,
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<FetchCommentSuggestionsUseCaseType> fetchCommentSuggestionsUseCaseProvider,
      javax.inject.Provider<CreateCommentUseCase> createCommentUseCaseProvider,
      javax.inject.Provider<GetReplaceImageDialogUseCase> getReplaceImageDialogUseCaseProvider) {
    return new StreamPostViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(commentRepositoryProvider), Providers.asDaggerProvider(fileUploadUseCaseProvider), Providers.asDaggerProvider(resourceUtilsProvider), Providers.asDaggerProvider(markFileForDeletionForFreemiumAccountProvider), Providers.asDaggerProvider(observeFileUploadUseCaseProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(fetchCommentSuggestionsUseCaseProvider), Providers.asDaggerProvider(createCommentUseCaseProvider), Providers.asDaggerProvider(getReplaceImageDialogUseCaseProvider));
  }

  /**
   * Overload for callers that already hold dagger.internal.Provider instances; they are handed to
   * the constructor as they are, with no wrapping.
   */
  public static StreamPostViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<ResourceUtils> resourceUtilsProvider,
      Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider,
      Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider,
      Provider<ConnectivityService> networkProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FetchCommentSuggestionsUseCaseType> fetchCommentSuggestionsUseCaseProvider,
      Provider<CreateCommentUseCase> createCommentUseCaseProvider,
      Provider<GetReplaceImageDialogUseCase> getReplaceImageDialogUseCaseProvider) {
    return new StreamPostViewModel_Factory(applicationProvider, commentRepositoryProvider, fileUploadUseCaseProvider, resourceUtilsProvider, markFileForDeletionForFreemiumAccountProvider, observeFileUploadUseCaseProvider, networkProvider, featureFlagsProvider, schedulerProvider, fetchCommentSuggestionsUseCaseProvider, createCommentUseCaseProvider, getReplaceImageDialogUseCaseProvider);
  }

  /**
   * Builds a view model straight from already resolved values, with no providers involved. get()
   * goes through here, so any change to the StreamPostViewModel constructor signature must be
   * mirrored in this parameter list and in the argument order used by get().
   */
  public static StreamPostViewModel newInstance(Application application,
      CommentRepository commentRepository, FileUploadUseCase fileUploadUseCase,
      ResourceUtils resourceUtils,
      MarkFileForDeletionForFreemiumAccount markFileForDeletionForFreemiumAccount,
      ObserveFileUploadUseCase observeFileUploadUseCase, ConnectivityService network,
      FeatureFlags featureFlags, SchedulerProvider schedulerProvider,
      FetchCommentSuggestionsUseCaseType fetchCommentSuggestionsUseCase,
      CreateCommentUseCase createCommentUseCase,
      GetReplaceImageDialogUseCase getReplaceImageDialogUseCase) {
    return new StreamPostViewModel(application, commentRepository, fileUploadUseCase, resourceUtils, markFileForDeletionForFreemiumAccount, observeFileUploadUseCase, network, featureFlags, schedulerProvider, fetchCommentSuggestionsUseCase, createCommentUseCase, getReplaceImageDialogUseCase);
  }
}
