/*
 * Fills the injectable fields of a StreamPostActivity from twenty-nine providers. The constructor,
 * or create(), stores the providers. injectMembers then pulls one value from each and writes it
 * into the activity in three groups. The first three go through Activity_MembersInjector, the next
 * twelve through BaseActivity_MembersInjector, and the last fourteen, StreamPostActivity's own
 * fields, through this class's static inject methods. The injector holds no other state, so one
 * instance can serve many activities, and each call asks the providers again.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.MarkPostAsReadUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.SyncAndTrackReadPostsUseCaseType;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.database.DraftsDatabase;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.domains.profiles.BlockedProfileIdsProvider;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.domains.streams.posts.BlockedPostIdsProvider;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.authentication.usecases.GetLoginConfirmationPromptMessageUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.ReactToPostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.UnreactToPostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.UpdatePostReadStatusUseCase;
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Keeps one Provider per injected member. No value is fetched until injectMembers runs, so
 * building the injector only stores references.
 */
public final class StreamPostActivity_MembersInjector implements MembersInjector<StreamPostActivity> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * The androidx lifecycle factory type; it reaches the activity through
   * Activity_MembersInjector.injectViewModelFactory, not through a method of this class.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ConnectivityService> networkProvider;

  /**
   * Supplies the UserSession written through BaseActivity_MembersInjector.injectUserSession; each
   * injectMembers call asks it once.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider;

  private final Provider<ClientConfigObserver> clientConfigObserverProvider;

  private final Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider;

  private final Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

  private final Provider<DraftsDatabase> draftsProvider;

  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  private final Provider<ProfileServiceProvider> profileServiceProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  private final Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider;

  private final Provider<BlockedPostIdsProvider> blockedPostIdsProvider;

  /**
   * ioDispatcherProvider and mainDispatcherProvider have the same type,
   * Provider<CoroutineDispatcher>, so the compiler cannot catch them being swapped. Only their
   * positions in the constructor and create() keep the IO dispatcher going to ioDispatcher and the
   * main one to mainDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<ReactToPostUseCase> reactToPostUseCaseProvider;

  private final Provider<UnreactToPostUseCase> unreactToPostUseCaseProvider;

  /**
   * Fetched once per injection like every other dependency. Whether two activities end up with the
   * same queue depends on how this provider was bound, not on this class.
   */
  private final Provider<PostReactionQueue> postReactionQueueProvider;

  private final Provider<MarkPostAsReadUseCaseType> markPostAsReadProvider;

  private final Provider<SyncAndTrackReadPostsUseCaseType> syncAndTrackReadPostsProvider;

  private final Provider<UpdatePostReadStatusUseCase> updatePostReadStatusUseCaseProvider;

  /**
   * Takes the providers in a fixed order that create() and every caller must follow exactly. Some
   * parameters differ only in name, not type, so a mismatch would still compile and wire the wrong
   * object. Nothing is checked for null here, so a null provider fails only later, when
   * injectMembers calls get() on it.
   */
  public StreamPostActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<ConnectivityService> networkProvider,
      Provider<UserSession> userSessionProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<DraftsDatabase> draftsProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<ProfileServiceProvider> profileServiceProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider,
      Provider<BlockedPostIdsProvider> blockedPostIdsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<ReactToPostUseCase> reactToPostUseCaseProvider,
      Provider<UnreactToPostUseCase> unreactToPostUseCaseProvider,
      Provider<PostReactionQueue> postReactionQueueProvider,
      Provider<MarkPostAsReadUseCaseType> markPostAsReadProvider,
      Provider<SyncAndTrackReadPostsUseCaseType> syncAndTrackReadPostsProvider,
      Provider<UpdatePostReadStatusUseCase> updatePostReadStatusUseCaseProvider) {
    // Each provider is stored unchanged, one field per parameter, in the same order as the
    // parameter list.
    this.colorsProvider = colorsProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.beekeeperConfigProvider = beekeeperConfigProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.networkProvider = networkProvider;
    this.userSessionProvider = userSessionProvider;
    this.realmFactoryProvider = realmFactoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.logOutAccountUseCaseProvider = logOutAccountUseCaseProvider;
    this.clientConfigObserverProvider = clientConfigObserverProvider;
    this.getLoginConfirmationPromptMessageUseCaseProvider = getLoginConfirmationPromptMessageUseCaseProvider;
    this.activityAuthManagerFactoryProvider = activityAuthManagerFactoryProvider;
    this.draftsProvider = draftsProvider;
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
    this.blockedProfileIdsProvider = blockedProfileIdsProvider;
    this.blockedPostIdsProvider = blockedPostIdsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.reactToPostUseCaseProvider = reactToPostUseCaseProvider;
    this.unreactToPostUseCaseProvider = unreactToPostUseCaseProvider;
    this.postReactionQueueProvider = postReactionQueueProvider;
    this.markPostAsReadProvider = markPostAsReadProvider;
    this.syncAndTrackReadPostsProvider = syncAndTrackReadPostsProvider;
    this.updatePostReadStatusUseCaseProvider = updatePostReadStatusUseCaseProvider;
  }

  /**
   * Static entry point that passes its twenty-nine providers, in the same order, to the
   * constructor. Its return type is the MembersInjector interface, so callers see only
   * injectMembers.
   */
  public static MembersInjector<StreamPostActivity> create(
      Provider<BeekeeperColors> colorsProvider, Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<ConnectivityService> networkProvider,
      Provider<UserSession> userSessionProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<DraftsDatabase> draftsProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<ProfileServiceProvider> profileServiceProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider,
      Provider<BlockedPostIdsProvider> blockedPostIdsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<ReactToPostUseCase> reactToPostUseCaseProvider,
      Provider<UnreactToPostUseCase> unreactToPostUseCaseProvider,
      Provider<PostReactionQueue> postReactionQueueProvider,
      Provider<MarkPostAsReadUseCaseType> markPostAsReadProvider,
      Provider<SyncAndTrackReadPostsUseCaseType> syncAndTrackReadPostsProvider,
      Provider<UpdatePostReadStatusUseCase> updatePostReadStatusUseCaseProvider) {
    // The argument order must match the constructor's parameter list. Since neighbouring
    // parameters can share a type, keep both lists aligned when adding a dependency.
    return new StreamPostActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, userSessionProvider, realmFactoryProvider, schedulerProvider, logOutAccountUseCaseProvider, clientConfigObserverProvider, getLoginConfirmationPromptMessageUseCaseProvider, activityAuthManagerFactoryProvider, draftsProvider, pushNotificationHandlerProvider, profileServiceProvider, streamsAnalyticsProvider, blockedProfileIdsProvider, blockedPostIdsProvider, ioDispatcherProvider, mainDispatcherProvider, reactToPostUseCaseProvider, unreactToPostUseCaseProvider, postReactionQueueProvider, markPostAsReadProvider, syncAndTrackReadPostsProvider, updatePostReadStatusUseCaseProvider);
  }

  /**
   * Must run on an existing activity before any code reads the injected fields. Each call fetches
   * every value anew, so a second call overwrites all twenty-nine fields with whatever the
   * providers return at that time.
   */
  @Override
  public void injectMembers(StreamPostActivity instance) {
    // Members declared higher up the hierarchy are set first; these three go through
    // Activity_MembersInjector. That class is resolved from this package because it is used
    // without an import. Each line calls get() on its provider exactly once.
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The next twelve members go through BaseActivity_MembersInjector, still before any of
    // StreamPostActivity's own fields. Statements run top to bottom, so the providers' get() calls
    // happen in exactly this order.
    BaseActivity_MembersInjector.injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    // The ConnectivityService from networkProvider goes into the member set by injectNetwork, so
    // the provider name, type and setter name all differ.
    BaseActivity_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseActivity_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, logOutAccountUseCaseProvider.get());
    BaseActivity_MembersInjector.injectClientConfigObserver(instance, clientConfigObserverProvider.get());
    BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCaseProvider.get());
    BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
    // From here on, the fourteen fields belong to StreamPostActivity and are set through this
    // class's own static methods. If any get() throws, injection stops at that line and the fields
    // after it are left unset.
    injectDrafts(instance, draftsProvider.get());
    injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    injectProfileService(instance, profileServiceProvider.get());
    injectStreamsAnalytics(instance, streamsAnalyticsProvider.get());
    injectBlockedProfileIdsProvider(instance, blockedProfileIdsProvider.get());
    injectBlockedPostIdsProvider(instance, blockedPostIdsProvider.get());
    // The two dispatchers come from separate providers of the same type; the value from
    // ioDispatcherProvider is always the one passed to injectIoDispatcher.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectMainDispatcher(instance, mainDispatcherProvider.get());
    injectReactToPostUseCase(instance, reactToPostUseCaseProvider.get());
    injectUnreactToPostUseCase(instance, unreactToPostUseCaseProvider.get());
    injectPostReactionQueue(instance, postReactionQueueProvider.get());
    injectMarkPostAsRead(instance, markPostAsReadProvider.get());
    injectSyncAndTrackReadPosts(instance, syncAndTrackReadPostsProvider.get());
    // The last assignment; after it, all twenty-nine fields hold values fetched during this one
    // call.
    injectUpdatePostReadStatusUseCase(instance, updatePostReadStatusUseCaseProvider.get());
  }

  /**
   * Each static inject method does a single plain field write, with no null check. A caller can
   * use one directly to set a single member without fetching the rest. The write compiles only
   * while the target field is not private to StreamPostActivity.
   */
  public static void injectDrafts(StreamPostActivity instance, DraftsDatabase drafts) {
    instance.drafts = drafts;
  }

  public static void injectPushNotificationHandler(StreamPostActivity instance,
      PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }

  /**
   * The field is named profileService but holds a ProfileServiceProvider, so search by type when
   * tracing where it is used.
   */
  public static void injectProfileService(StreamPostActivity instance,
      ProfileServiceProvider profileService) {
    instance.profileService = profileService;
  }

  public static void injectStreamsAnalytics(StreamPostActivity instance,
      StreamsAnalytics streamsAnalytics) {
    instance.streamsAnalytics = streamsAnalytics;
  }

  /**
   * The field blockedProfileIdsProvider holds a BlockedProfileIdsProvider dependency of the
   * activity. It is not one of this class's javax.inject Provider fields, despite sharing a name
   * with one.
   */
  public static void injectBlockedProfileIdsProvider(StreamPostActivity instance,
      BlockedProfileIdsProvider blockedProfileIdsProvider) {
    instance.blockedProfileIdsProvider = blockedProfileIdsProvider;
  }

  public static void injectBlockedPostIdsProvider(StreamPostActivity instance,
      BlockedPostIdsProvider blockedPostIdsProvider) {
    instance.blockedPostIdsProvider = blockedPostIdsProvider;
  }

  /**
   * Receives only the value from ioDispatcherProvider; swapping it with mainDispatcher would move
   * the activity's work onto the other dispatcher without any compile error.
   */
  public static void injectIoDispatcher(StreamPostActivity instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectMainDispatcher(StreamPostActivity instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  /**
   * Stores the use case as given; a later injectMembers call replaces it with whatever the
   * provider returns then.
   */
  public static void injectReactToPostUseCase(StreamPostActivity instance,
      ReactToPostUseCase reactToPostUseCase) {
    instance.reactToPostUseCase = reactToPostUseCase;
  }

  public static void injectUnreactToPostUseCase(StreamPostActivity instance,
      UnreactToPostUseCase unreactToPostUseCase) {
    instance.unreactToPostUseCase = unreactToPostUseCase;
  }

  public static void injectPostReactionQueue(StreamPostActivity instance,
      PostReactionQueue postReactionQueue) {
    instance.postReactionQueue = postReactionQueue;
  }

  /**
   * The parameter is typed by the MarkPostAsReadUseCaseType interface, so any implementation the
   * provider returns is accepted.
   */
  public static void injectMarkPostAsRead(StreamPostActivity instance,
      MarkPostAsReadUseCaseType markPostAsRead) {
    instance.markPostAsRead = markPostAsRead;
  }

  public static void injectSyncAndTrackReadPosts(StreamPostActivity instance,
      SyncAndTrackReadPostsUseCaseType syncAndTrackReadPosts) {
    instance.syncAndTrackReadPosts = syncAndTrackReadPosts;
  }

  public static void injectUpdatePostReadStatusUseCase(StreamPostActivity instance,
      UpdatePostReadStatusUseCase updatePostReadStatusUseCase) {
    instance.updatePostReadStatusUseCase = updatePostReadStatusUseCase;
  }
}
