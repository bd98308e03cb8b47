package ch.beekeeper.sdk.ui.dagger.components;

import android.app.Application;
import android.content.Context;
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics_Factory;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase_Factory;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.MediumWrapperDAO;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftDAO;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository_Factory;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.compressors.VideoCompressor;
import ch.beekeeper.sdk.core.utils.compressors.VideoCompressor_Factory;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter;
import ch.beekeeper.sdk.ui.domains.streams.polls.viewmodels.PollEditorViewModel;
import ch.beekeeper.sdk.ui.domains.streams.polls.viewmodels.PollEditorViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.AddMediaToPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.AddMediaToPostDraftUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.CreateOrUpdatePostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.CreateOrUpdatePostDraftUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.DeletePostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.DeletePostDraftUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetErrorSavingPostDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetFailedMediaDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetFreemiumUploadQuotaReachedDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetMediumTooBigDialogUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetMediumTooBigDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetOrCreatePostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetOrCreatePostDraftUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetPostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetPostUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetRemoveMediumDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.PreProcessVideoBeforeUploadUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.PreProcessVideoBeforeUploadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveFileUploadFromPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveFileUploadFromPostDraftUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveMediumFromPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveMediumFromPostDraftUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveTooBigMediaFromPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveTooBigMediaFromPostDraftUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RetryUploadingFileUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RetryUploadingFileUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.SavePostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.SavePostUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.GetStreamUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.GetStreamUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.GetStreamsUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.GetStreamsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.IsStreamAdminUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.IsStreamAdminUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels.PostEditorViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels.PostEditorViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;
import ch.beekeeper.sdk.ui.usecases.dialog.GetDiscardWarningDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds the UI-layer object graph whose providers are wired from a CoreComponent and the
 * Application.
 */
public final class DaggerUIComponent {
  /**
   * Every Provider field starts null and is set once during initialization. A consumer may only be
   * created after every provider it takes has been assigned.
   */
  private static final class UIComponentImpl implements UIComponent {
    /**
     * Order matters here: each _Factory.create keeps the provider object it is handed, so a field
     * still null at that call stays null inside the factory. Fields read but not set in this
     * method, such as applicationProvider, postRepositoryProvider, fileRepositoryProvider,
     * fileUploadStarterProvider, contextProvider and schedulerProvider, must already be assigned
     * before this runs.
     */
    private void initialize7(final CoreComponent coreComponent, Application applicationParam) {
      // The discard-warning dialog factory takes no dependencies, so a fresh create() call is
      // passed inline rather than stored in a field.
      this.pollEditorViewModelProvider = PollEditorViewModel_Factory.create(applicationProvider, GetDiscardWarningDialogUseCase_Factory.create());
      this.getPostUseCaseProvider = GetPostUseCase_Factory.create(postRepositoryProvider);
      // These DAO providers are built from the coreComponent passed in. They must exist before the
      // draft repository on the next lines is created.
      this.postDraftDAOProvider = new PostDraftDAOProvider(coreComponent);
      this.mediumWrapperDAOProvider = new MediumWrapperDAOProvider(coreComponent);
      // Nearly every draft use case below depends on this repository, so it has to be set before
      // any of them.
      this.postDraftRepositoryProvider = PostDraftRepository_Factory.create(postDraftDAOProvider, mediumWrapperDAOProvider);
      // The getPostUseCaseProvider assigned above is reused here, so both this use case and the
      // editor view model share the same provider object.
      this.getOrCreatePostDraftUseCaseProvider = GetOrCreatePostDraftUseCase_Factory.create(postDraftRepositoryProvider, getPostUseCaseProvider);
      this.createOrUpdatePostDraftUseCaseProvider = CreateOrUpdatePostDraftUseCase_Factory.create(postDraftRepositoryProvider);
      this.fileUtilsProvider = new FileUtilsProvider(coreComponent);
      // Both this and the video compressor must be set before the pre-processing use case on the
      // next step captures them.
      this.getFileUploadUseCaseProvider = GetFileUploadUseCase_Factory.create(fileRepositoryProvider);
      this.videoCompressorProvider = VideoCompressor_Factory.create(contextProvider);
      // This must precede addMediaToPostDraftUseCaseProvider, which takes it as its last argument.
      this.preProcessVideoBeforeUploadUseCaseProvider = PreProcessVideoBeforeUploadUseCase_Factory.create(getFileUploadUseCaseProvider, fileRepositoryProvider, fileUploadStarterProvider, videoCompressorProvider);
      // fileUtilsProvider is assigned a few steps earlier for this call. Moving that assignment
      // below this line would hand the factory a null provider.
      this.addMediaToPostDraftUseCaseProvider = AddMediaToPostDraftUseCase_Factory.create(sessionManagerProvider, postDraftRepositoryProvider, fileUploadUseCaseProvider, fileUtilsProvider, provideResourceUtilsProvider, fileUploadStarterProvider, preProcessVideoBeforeUploadUseCaseProvider);
      this.removeMediumFromPostDraftUseCaseProvider = RemoveMediumFromPostDraftUseCase_Factory.create(postDraftRepositoryProvider, markFileForDeletionForFreemiumAccountProvider, ioDispatcherProvider);
      this.removeFileUploadFromPostDraftUseCaseProvider = RemoveFileUploadFromPostDraftUseCase_Factory.create(postDraftRepositoryProvider, fileUploadStarterProvider);
      this.removeTooBigMediaFromPostDraftUseCaseProvider = RemoveTooBigMediaFromPostDraftUseCase_Factory.create(postDraftRepositoryProvider);
      this.retryUploadingFileUseCaseProvider = RetryUploadingFileUseCase_Factory.create(fileRepositoryProvider, fileUploadStarterProvider);
      this.getMediumTooBigDialogUseCaseProvider = GetMediumTooBigDialogUseCase_Factory.create(contextProvider);
      this.deletePostDraftUseCaseProvider = DeletePostDraftUseCase_Factory.create(postDraftRepositoryProvider, fileRepositoryProvider, fileUploadStarterProvider);
      // StreamsAnalytics is created inline here and again for the editor view model, and each
      // create() call is a separate argument.
      this.savePostUseCaseProvider = SavePostUseCase_Factory.create(postRepositoryProvider, featureFlagsProvider, schedulerProvider, StreamsAnalytics_Factory.create());
      // The stream repository provider must exist before the three stream use cases and the
      // subscription use case that follow.
      this.streamRepositoryProvider = new StreamRepositoryProvider(coreComponent);
      this.getStreamUseCaseProvider = GetStreamUseCase_Factory.create(streamRepositoryProvider);
      // This depends on getStreamUseCaseProvider from the previous step and on
      // getCurrentUserUseCaseProvider, which is assigned outside this method.
      this.isStreamAdminUseCaseProvider = IsStreamAdminUseCase_Factory.create(getStreamUseCaseProvider, getCurrentUserUseCaseProvider);
      this.getStreamsUseCaseProvider = GetStreamsUseCase_Factory.create(streamRepositoryProvider);
      // This comes last among the editor pieces because it takes almost every provider built
      // above, 29 arguments in all. The argument order must match the factory's parameter order
      // exactly, because several parameters share provider types that would not catch a swap at
      // compile time only if their element types differ.
      this.postEditorViewModelProvider = PostEditorViewModel_Factory.create(applicationProvider, featureFlagsProvider, connectivityServiceProvider, GetDiscardWarningDialogUseCase_Factory.create(), getPostUseCaseProvider, getOrCreatePostDraftUseCaseProvider, createOrUpdatePostDraftUseCaseProvider, addMediaToPostDraftUseCaseProvider, removeMediumFromPostDraftUseCaseProvider, removeFileUploadFromPostDraftUseCaseProvider, removeTooBigMediaFromPostDraftUseCaseProvider, retryUploadingFileUseCaseProvider, GetRemoveMediumDialogUseCase_Factory.create(), GetFailedMediaDialogUseCase_Factory.create(), GetErrorSavingPostDialogUseCase_Factory.create(), getMediumTooBigDialogUseCaseProvider, GetFreemiumUploadQuotaReachedDialogUseCase_Factory.create(), deletePostDraftUseCaseProvider, savePostUseCaseProvider, isStreamAdminUseCaseProvider, getStreamUseCaseProvider, schedulerProvider, userPreferencesProvider, fileUtilsProvider, sharingAnalyticsProvider, StreamsAnalytics_Factory.create(), fileUploadStarterProvider, getStreamsUseCaseProvider, getCurrentUserUseCaseProvider);
      // This reuses the same streamRepositoryProvider as the stream lookups, so it only needs to
      // come after that assignment.
      this.changeStreamSubscriptionUseCaseProvider = ChangeStreamSubscriptionUseCase_Factory.create(streamRepositoryProvider);
    }

    /**
     * None of the fields below are final, because they are assigned in initialize methods instead
     * of the constructor.
     */
    private Provider<Application> applicationProvider;

    private Provider<FeatureFlags> featureFlagsProvider;

    private Provider<ConnectivityService> connectivityServiceProvider;

    private Provider<PollEditorViewModel> pollEditorViewModelProvider;

    private Provider<GetPostUseCase> getPostUseCaseProvider;

    private Provider<PostDraftDAO> postDraftDAOProvider;

    private Provider<MediumWrapperDAO> mediumWrapperDAOProvider;

    private Provider<PostDraftRepository> postDraftRepositoryProvider;

    private Provider<GetOrCreatePostDraftUseCase> getOrCreatePostDraftUseCaseProvider;

    private Provider<CreateOrUpdatePostDraftUseCase> createOrUpdatePostDraftUseCaseProvider;

    private Provider<UserSession> sessionManagerProvider;

    private Provider<FileRepository> fileRepositoryProvider;

    private Provider<GetFileUploadUseCase> getFileUploadUseCaseProvider;

    private Provider<ResourceUtils> provideResourceUtilsProvider;

    private Provider<FileUploadStarter> fileUploadStarterProvider;

    private Provider<Context> contextProvider;

    private Provider<VideoCompressor> videoCompressorProvider;

    private Provider<PreProcessVideoBeforeUploadUseCase> preProcessVideoBeforeUploadUseCaseProvider;

    private Provider<AddMediaToPostDraftUseCase> addMediaToPostDraftUseCaseProvider;

    private Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider;

    private Provider<CoroutineDispatcher> ioDispatcherProvider;

    private Provider<RemoveMediumFromPostDraftUseCase> removeMediumFromPostDraftUseCaseProvider;

    private Provider<RemoveFileUploadFromPostDraftUseCase> removeFileUploadFromPostDraftUseCaseProvider;

    private Provider<RemoveTooBigMediaFromPostDraftUseCase> removeTooBigMediaFromPostDraftUseCaseProvider;

    private Provider<RetryUploadingFileUseCase> retryUploadingFileUseCaseProvider;

    private Provider<FileUtils> fileUtilsProvider;

    private Provider<GetMediumTooBigDialogUseCase> getMediumTooBigDialogUseCaseProvider;

    private Provider<DeletePostDraftUseCase> deletePostDraftUseCaseProvider;

    private Provider<PostRepository> postRepositoryProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    private Provider<SavePostUseCase> savePostUseCaseProvider;

    private Provider<GetStreamUseCase> getStreamUseCaseProvider;

    private Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

    private Provider<IsStreamAdminUseCase> isStreamAdminUseCaseProvider;

    private Provider<StreamRepository> streamRepositoryProvider;

    private Provider<GetStreamsUseCase> getStreamsUseCaseProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<SharingAnalytics> sharingAnalyticsProvider;

    private Provider<FileUploadUseCase> fileUploadUseCaseProvider;

    private Provider<PostEditorViewModel> postEditorViewModelProvider;

    private Provider<ChangeStreamSubscriptionUseCase> changeStreamSubscriptionUseCaseProvider;
  }
}
