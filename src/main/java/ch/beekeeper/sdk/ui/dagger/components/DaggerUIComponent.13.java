package ch.beekeeper.sdk.ui.dagger.components;

import android.app.Application;
import android.content.Context;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.DuplicatePostUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.GetStreamsForPostDuplicationUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchCommentSuggestionsUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.usecase.GetStreamsForPostingIntoMultipleUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.usecases.GetPostReactionsUseCaseType;
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics_Factory;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository;
import ch.beekeeper.sdk.core.domains.videos.VideoRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideDuplicatePostUseCaseTypeFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideFetchCommentSuggestionsUseCaseTypeFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideGetPostReactionsUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideGetStreamsForPostDuplicationUseCaseTypeFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideGetStreamsForPostingIntoMultipleUseCaseFactory;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.home.OfflineHomeViewModel;
import ch.beekeeper.sdk.ui.domains.home.OfflineHomeViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ClearFilteredProfilesUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ClearFilteredProfilesUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ObserveProfilesUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ObserveProfilesUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ShowInviteButtonUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ShowInviteButtonUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfileListItemsMapper_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfilePaginatorFactory;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfilePaginatorFactory_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.viewmodels.UserDirectoryViewModel;
import ch.beekeeper.sdk.ui.domains.profiles.viewmodels.UserDirectoryViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.comments.usecases.CreateCommentUseCase;
import ch.beekeeper.sdk.ui.domains.streams.comments.usecases.CreateCommentUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.details.viewmodels.StreamPostViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.details.viewmodels.StreamPostViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate.PostDuplicateViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate.PostDuplicateViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple.SelectMultipleStreamsViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple.SelectMultipleStreamsViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.PostReactionsViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.PostReactionsViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.UpdateStreamIfNeededUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.UpdateStreamIfNeededUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.support.BeekeeperSupportProvider;
import ch.beekeeper.sdk.ui.domains.support.BeekeeperSupportProvider_Factory;
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportViewModel;
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;
import ch.beekeeper.sdk.ui.domains.videos.usecases.RestoreVideoPositionUseCase;
import ch.beekeeper.sdk.ui.domains.videos.usecases.RestoreVideoPositionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.videos.usecases.StoreVideoPositionUseCase;
import ch.beekeeper.sdk.ui.domains.videos.usecases.StoreVideoPositionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.videos.viewmodels.VideoViewModel;
import ch.beekeeper.sdk.ui.domains.videos.viewmodels.VideoViewModel_Factory;
import ch.beekeeper.sdk.ui.usecases.dialog.GetReplaceImageDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Entry type for the UI dependency graph. The nested implementation keeps one provider field per
 * binding, so view models and use cases are built only when something asks a provider for them.
 */
public final class DaggerUIComponent {
  /**
   * Each field holds a provider rather than an instance. Every create call below receives the
   * object a field holds at that moment and keeps it, so a field assigned after it has been passed
   * on is never seen by that factory.
   */
  private static final class UIComponentImpl implements UIComponent {
    private Provider<FeatureFlags> featureFlagsProvider;

    private Provider<Application> applicationProvider;

    private Provider<StreamRepository> streamRepositoryProvider;

    private Provider<ConnectivityService> connectivityServiceProvider;

    private Provider<ChangeStreamSubscriptionUseCase> changeStreamSubscriptionUseCaseProvider;

    private Provider<ProfileRepository> profileRepositoryProvider;

    private Provider<VideoRepository> videoRepositoryProvider;

    private Provider<RestoreVideoPositionUseCase> restoreVideoPositionUseCaseProvider;

    private Provider<StoreVideoPositionUseCase> storeVideoPositionUseCaseProvider;

    private Provider<VideoViewModel> videoViewModelProvider;

    private Provider<Context> contextProvider;

    private Provider<FileUtils> fileUtilsProvider;

    private Provider<UserSession> sessionManagerProvider;

    private Provider<ClientConfigObserver> clientConfigObserverProvider;

    /**
     * Separate from mainDispatcherProvider below. The support provider receives this one, while
     * the view models in this method receive the main one.
     */
    private Provider<CoroutineDispatcher> ioDispatcherProvider;

    private Provider<BeekeeperSupportProvider> beekeeperSupportProvider;

    private Provider<HelpAndSupportViewModel> helpAndSupportViewModelProvider;

    private Provider<BriteRel> briteRelProvider;

    private Provider<DuplicatePostUseCaseType> provideDuplicatePostUseCaseTypeProvider;

    private Provider<CoroutineDispatcher> mainDispatcherProvider;

    private Provider<GetStreamsForPostDuplicationUseCaseType> provideGetStreamsForPostDuplicationUseCaseTypeProvider;

    private Provider<PostDuplicateViewModel> postDuplicateViewModelProvider;

    private Provider<GetStreamsForPostingIntoMultipleUseCaseType> provideGetStreamsForPostingIntoMultipleUseCaseProvider;

    private Provider<SelectMultipleStreamsViewModel> selectMultipleStreamsViewModelProvider;

    private Provider<GetPostReactionsUseCaseType> provideGetPostReactionsUseCaseProvider;

    private Provider<PostReactionsViewModel> postReactionsViewModelProvider;

    /**
     * The UI-side current-user use case. ShowInviteButtonUseCase is built from this one, not from
     * the shared type held in getCurrentUserUseCaseProvider2.
     */
    private Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

    /**
     * The shared GetCurrentUserUseCaseType, taken from the core component in initialize8. Only
     * OfflineHomeViewModel receives it here, and it cannot stand in for the field above because
     * the types differ.
     */
    private Provider<GetCurrentUserUseCaseType> getCurrentUserUseCaseProvider2;

    private Provider<OfflineHomeViewModel> offlineHomeViewModelProvider;

    private Provider<FetchCommentSuggestionsUseCaseType> provideFetchCommentSuggestionsUseCaseTypeProvider;

    private Provider<CommentRepository> commentRepositoryProvider;

    private Provider<CreateCommentUseCase> createCommentUseCaseProvider;

    private Provider<FileUploadUseCase> fileUploadUseCaseProvider;

    private Provider<ResourceUtils> provideResourceUtilsProvider;

    private Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider;

    private Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    private Provider<StreamPostViewModel> streamPostViewModelProvider;

    private Provider<UpdateStreamIfNeededUseCase> updateStreamIfNeededUseCaseProvider;

    private Provider<StreamDetailsViewModel> streamDetailsViewModelProvider;

    private Provider<ObserveProfilesUseCase> observeProfilesUseCaseProvider;

    private Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider;

    private Provider<ClearFilteredProfilesUseCase> clearFilteredProfilesUseCaseProvider;

    private Provider<ShowInviteButtonUseCase> showInviteButtonUseCaseProvider;

    private Provider<UserDirectoryViewModel> userDirectoryViewModelProvider;

    // Wires the providers for stream details, user directory, video, support, post duplication,
    // reactions, offline home and stream post view models.
    private void initialize8(CoreComponent component, Application application) {
      // Statement order in this method matters because each create call captures the current field
      // value. A field has to be assigned before any line that passes it on. Fields read here but
      // not assigned here, such as streamRepositoryProvider, applicationProvider,
      // connectivityServiceProvider and featureFlagsProvider, must be set before this method runs.
      // Otherwise the factory keeps null instead of a provider.
      this.updateStreamIfNeededUseCaseProvider = UpdateStreamIfNeededUseCase_Factory.create(streamRepositoryProvider, connectivityServiceProvider);
      this.streamDetailsViewModelProvider = StreamDetailsViewModel_Factory.create(applicationProvider, streamRepositoryProvider, changeStreamSubscriptionUseCaseProvider, updateStreamIfNeededUseCaseProvider);
      this.observeProfilesUseCaseProvider = ObserveProfilesUseCase_Factory.create(profileRepositoryProvider);
      this.profilePaginatorFactoryProvider = ProfilePaginatorFactory_Factory.create(profileRepositoryProvider);
      this.clearFilteredProfilesUseCaseProvider = ClearFilteredProfilesUseCase_Factory.create(profileRepositoryProvider);
      // Takes the UI-side current-user provider, not getCurrentUserUseCaseProvider2, which is only
      // assigned further down.
      this.showInviteButtonUseCaseProvider = ShowInviteButtonUseCase_Factory.create(getCurrentUserUseCaseProvider, featureFlagsProvider);
      // The mapper factory is created inline with no arguments, so the mapper draws nothing from
      // the graph. The other five arguments are fields assigned on the lines above.
      this.userDirectoryViewModelProvider = UserDirectoryViewModel_Factory.create(applicationProvider, observeProfilesUseCaseProvider, ProfileListItemsMapper_Factory.create(), profilePaginatorFactoryProvider, clearFilteredProfilesUseCaseProvider, showInviteButtonUseCaseProvider);
      // Comes straight from the core component. It must be assigned before the restore and store
      // video position use cases on the next two lines capture it.
      this.videoRepositoryProvider = new VideoRepositoryProvider(component);
      this.restoreVideoPositionUseCaseProvider = RestoreVideoPositionUseCase_Factory.create(videoRepositoryProvider);
      this.storeVideoPositionUseCaseProvider = StoreVideoPositionUseCase_Factory.create(videoRepositoryProvider);
      this.videoViewModelProvider = VideoViewModel_Factory.create(applicationProvider, connectivityServiceProvider, restoreVideoPositionUseCaseProvider, storeVideoPositionUseCaseProvider);
      // Receives the IO dispatcher, while the help and support view model on the next line
      // receives the main dispatcher. The two dispatchers are separate fields of the same type, so
      // the compiler would not catch a swap.
      this.beekeeperSupportProvider = BeekeeperSupportProvider_Factory.create(contextProvider, fileUtilsProvider, sessionManagerProvider, clientConfigObserverProvider, ioDispatcherProvider);
      this.helpAndSupportViewModelProvider = HelpAndSupportViewModel_Factory.create(mainDispatcherProvider, beekeeperSupportProvider);
      // Both post duplication use cases come from the shared SDK through briteRelProvider.
      // They must exist before PostDuplicateViewModel captures them two lines below.
      this.provideGetStreamsForPostDuplicationUseCaseTypeProvider = MultiplatformProvidersModule_ProvideGetStreamsForPostDuplicationUseCaseTypeFactory.create(briteRelProvider);
      this.provideDuplicatePostUseCaseTypeProvider = MultiplatformProvidersModule_ProvideDuplicatePostUseCaseTypeFactory.create(briteRelProvider);
      this.postDuplicateViewModelProvider = PostDuplicateViewModel_Factory.create(provideGetStreamsForPostDuplicationUseCaseTypeProvider, provideDuplicatePostUseCaseTypeProvider, mainDispatcherProvider);
      this.provideGetStreamsForPostingIntoMultipleUseCaseProvider = MultiplatformProvidersModule_ProvideGetStreamsForPostingIntoMultipleUseCaseFactory.create(briteRelProvider);
      this.selectMultipleStreamsViewModelProvider = SelectMultipleStreamsViewModel_Factory.create(provideGetStreamsForPostingIntoMultipleUseCaseProvider, mainDispatcherProvider);
      this.provideGetPostReactionsUseCaseProvider = MultiplatformProvidersModule_ProvideGetPostReactionsUseCaseFactory.create(briteRelProvider);
      this.postReactionsViewModelProvider = PostReactionsViewModel_Factory.create(provideGetPostReactionsUseCaseProvider, mainDispatcherProvider);
      // Taken from the core component and assigned right before OfflineHomeViewModel, its only
      // consumer in this method.
      this.getCurrentUserUseCaseProvider2 = new GetCurrentUserUseCaseProvider(component);
      this.offlineHomeViewModelProvider = OfflineHomeViewModel_Factory.create(getCurrentUserUseCaseProvider2, featureFlagsProvider, connectivityServiceProvider, mainDispatcherProvider);
      // Must be assigned before StreamPostViewModel, which receives it as its tenth argument.
      this.provideFetchCommentSuggestionsUseCaseTypeProvider = MultiplatformProvidersModule_ProvideFetchCommentSuggestionsUseCaseTypeFactory.create(briteRelProvider);
      // StreamsAnalytics needs nothing from the graph, so its factory is created inline for each
      // comment use case instead of being stored in a field.
      this.createCommentUseCaseProvider = CreateCommentUseCase_Factory.create(commentRepositoryProvider, StreamsAnalytics_Factory.create());
      // Arguments are positional and must follow the parameter order of
      // StreamPostViewModel_Factory.create. Several of them are read here without being assigned
      // in this method: commentRepositoryProvider, fileUploadUseCaseProvider,
      // provideResourceUtilsProvider, markFileForDeletionForFreemiumAccountProvider,
      // observeFileUploadUseCaseProvider and schedulerProvider. They must already hold providers
      // when this line runs.
      this.streamPostViewModelProvider = StreamPostViewModel_Factory.create(applicationProvider, commentRepositoryProvider, fileUploadUseCaseProvider, provideResourceUtilsProvider, markFileForDeletionForFreemiumAccountProvider, observeFileUploadUseCaseProvider, connectivityServiceProvider, featureFlagsProvider, schedulerProvider, provideFetchCommentSuggestionsUseCaseTypeProvider, createCommentUseCaseProvider, GetReplaceImageDialogUseCase_Factory.create());
    }

  }
}
