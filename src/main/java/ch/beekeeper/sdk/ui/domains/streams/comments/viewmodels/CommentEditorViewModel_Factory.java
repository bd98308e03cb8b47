/*
 * Creates CommentEditorViewModel objects from eleven providers covering the application,
 * schedulers, connectivity, the comment repository, analytics, two dialog use cases, file upload
 * and its observer, resource helpers and freemium file deletion. The providers are stored at
 * construction. Each get() resolves all eleven in constructor order and passes them through
 * newInstance to the view model constructor. Either create overload produces the factory; the
 * javax.inject one first adapts every provider with Providers.asDaggerProvider. Nothing is cached
 * here, so every get() yields a distinct view model, while sharing of its dependencies depends on
 * each provider's binding.
 */
package ch.beekeeper.sdk.ui.domains.streams.comments.viewmodels;

import android.app.Application;

import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount;
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase;
import ch.beekeeper.sdk.ui.usecases.dialog.GetDiscardWarningDialogUseCase;
import ch.beekeeper.sdk.ui.usecases.dialog.GetReplaceImageDialogUseCase;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Implements Factory, so the factory itself can be passed wherever a provider of
 * CommentEditorViewModel is needed.
 */
public final class CommentEditorViewModel_Factory implements Factory<CommentEditorViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Its get() yields a SchedulerProvider object, which newInstance receives under the same
   * parameter name even though the two differ in type.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  private final Provider<GetDiscardWarningDialogUseCase> getDiscardWarningDialogUseCaseProvider;

  private final Provider<GetReplaceImageDialogUseCase> getReplaceImageDialogUseCaseProvider;

  private final Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  private final Provider<ResourceUtils> resourceUtilsProvider;

  private final Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider;

  /**
   * The same MarkFileForDeletionForFreemiumAccount type also feeds
   * ClearCommentDraftFileUseCase_Factory, so both receive whatever that one binding supplies.
   */
  private final Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider;

  /**
   * Assigns each of the eleven providers to its field without calling it; a null provider fails
   * with NullPointerException only when get() first resolves it.
   */
  public CommentEditorViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<GetDiscardWarningDialogUseCase> getDiscardWarningDialogUseCaseProvider,
      Provider<GetReplaceImageDialogUseCase> getReplaceImageDialogUseCaseProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<ResourceUtils> resourceUtilsProvider,
      Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider,
      Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider) {
    this.applicationProvider = applicationProvider;
    this.schedulerProvider = schedulerProvider;
    this.networkProvider = networkProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
    this.getDiscardWarningDialogUseCaseProvider = getDiscardWarningDialogUseCaseProvider;
    this.getReplaceImageDialogUseCaseProvider = getReplaceImageDialogUseCaseProvider;
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
    this.resourceUtilsProvider = resourceUtilsProvider;
    this.observeFileUploadUseCaseProvider = observeFileUploadUseCaseProvider;
    this.markFileForDeletionForFreemiumAccountProvider = markFileForDeletionForFreemiumAccountProvider;
  }

  @Override
  public CommentEditorViewModel get() {
    return newInstance(applicationProvider.get(), schedulerProvider.get(), networkProvider.get(), commentRepositoryProvider.get(), streamsAnalyticsProvider.get(), getDiscardWarningDialogUseCaseProvider.get(), getReplaceImageDialogUseCaseProvider.get(), fileUploadUseCaseProvider.get(), resourceUtilsProvider.get(), observeFileUploadUseCaseProvider.get(), markFileForDeletionForFreemiumAccountProvider.get());
  }

  /**
   * Converts each javax.inject provider with Providers.asDaggerProvider, keeping the eleven
   * wrapped providers in constructor-parameter order.
   */
  public static CommentEditorViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<CommentRepository> commentRepositoryProvider,
      javax.inject.Provider<StreamsAnalytics> streamsAnalyticsProvider,
      javax.inject.Provider<GetDiscardWarningDialogUseCase> getDiscardWarningDialogUseCaseProvider,
      javax.inject.Provider<GetReplaceImageDialogUseCase> getReplaceImageDialogUseCaseProvider,
      javax.inject.Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      javax.inject.Provider<ResourceUtils> resourceUtilsProvider,
      javax.inject.Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider,
      javax.inject.Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider) {
    return new CommentEditorViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(commentRepositoryProvider), Providers.asDaggerProvider(streamsAnalyticsProvider), Providers.asDaggerProvider(getDiscardWarningDialogUseCaseProvider), Providers.asDaggerProvider(getReplaceImageDialogUseCaseProvider), Providers.asDaggerProvider(fileUploadUseCaseProvider), Providers.asDaggerProvider(resourceUtilsProvider), Providers.asDaggerProvider(observeFileUploadUseCaseProvider), Providers.asDaggerProvider(markFileForDeletionForFreemiumAccountProvider));
  }

  /**
   * Passes the providers straight through without wrapping, producing the same kind of factory as
   * the other overload.
   */
  public static CommentEditorViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<GetDiscardWarningDialogUseCase> getDiscardWarningDialogUseCaseProvider,
      Provider<GetReplaceImageDialogUseCase> getReplaceImageDialogUseCaseProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<ResourceUtils> resourceUtilsProvider,
      Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider,
      Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider) {
    return new CommentEditorViewModel_Factory(applicationProvider, schedulerProvider, networkProvider, commentRepositoryProvider, streamsAnalyticsProvider, getDiscardWarningDialogUseCaseProvider, getReplaceImageDialogUseCaseProvider, fileUploadUseCaseProvider, resourceUtilsProvider, observeFileUploadUseCaseProvider, markFileForDeletionForFreemiumAccountProvider);
  }

  /**
   * Static and provider-free, so a caller holding the eleven resolved objects can build the view
   * model directly; every parameter has a distinct type, so a wrong argument order is rejected at
   * compile time rather than at run time.
   */
  public static CommentEditorViewModel newInstance(Application application,
      SchedulerProvider schedulerProvider, ConnectivityService network,
      CommentRepository commentRepository, StreamsAnalytics streamsAnalytics,
      GetDiscardWarningDialogUseCase getDiscardWarningDialogUseCase,
      GetReplaceImageDialogUseCase getReplaceImageDialogUseCase,
      FileUploadUseCase fileUploadUseCase, ResourceUtils resourceUtils,
      ObserveFileUploadUseCase observeFileUploadUseCase,
      MarkFileForDeletionForFreemiumAccount markFileForDeletionForFreemiumAccount) {
    return new CommentEditorViewModel(application, schedulerProvider, network, commentRepository, streamsAnalytics, getDiscardWarningDialogUseCase, getReplaceImageDialogUseCase, fileUploadUseCase, resourceUtils, observeFileUploadUseCase, markFileForDeletionForFreemiumAccount);
  }
}
