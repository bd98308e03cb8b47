/*
 * Sets the dependency fields of a StreamPostActivity after the activity object already exists,
 * which is the only way to inject it because the activity is not built through a constructor this
 * code controls. The constructor and both create methods only store thirty providers, and nothing
 * is fetched until injectMembers runs. injectMembers then calls get() on every provider and passes
 * the results out in three groups: three to Activity_MembersInjector, thirteen to
 * BaseActivity_MembersInjector, and the last fourteen to this class's own static inject methods.
 * Those static methods assign fields of StreamPostActivity directly, so those fields cannot be
 * private.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.details;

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
import ch.beekeeper.sdk.ui.activities.ActivityAuthManagerFactory;
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.authentication.usecases.GetLoginConfirmationPromptMessageUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.ReactToPostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.UnreactToPostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.UpdatePostReadStatusUseCase;
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * One provider is held per injected field. The constructor, both create overloads and
 * injectMembers all list them in the same order. Keep those lists aligned when adding or removing
 * a dependency, because arguments are matched only by position.
 */
public final class StreamPostActivity_MembersInjector implements MembersInjector<StreamPostActivity> {
  /**
   * This provider and the next two feed Activity_MembersInjector, for fields declared on an
   * ancestor of StreamPostActivity.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Supplies the ViewModelProvider.Factory that the activity's view models are later obtained
   * through. It is fetched only inside injectMembers, like every other provider here.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * From here through toolbarColorsProvider, the thirteen providers feed
   * BaseActivity_MembersInjector rather than setters in this class.
   */
  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * The field name and the delivered type differ: this provider yields a ConnectivityService that
   * ends up in the base activity's network field.
   */
  private final Provider<ConnectivityService> networkProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider;

  private final Provider<ClientConfigObserver> clientConfigObserverProvider;

  private final Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider;

  private final Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  /**
   * Providers from here on serve fields declared on StreamPostActivity itself, starting with its
   * DraftsDatabase.
   */
  private final Provider<DraftsDatabase> draftsProvider;

  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  /**
   * The name mirrors its type, ProfileServiceProvider, but the value it yields is stored in the
   * activity's profileService field.
   */
  private final Provider<ProfileServiceProvider> profileServiceProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  private final Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider;

  private final Provider<BlockedPostIdsProvider> blockedPostIdsProvider;

  /**
   * This and mainDispatcherProvider have the same type, CoroutineDispatcher. Nothing in this class
   * tells them apart except their position in the argument lists. Swapping them compiles but would
   * hand the activity the wrong dispatcher for each role.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<ReactToPostUseCase> reactToPostUseCaseProvider;

  private final Provider<UnreactToPostUseCase> unreactToPostUseCaseProvider;

  /**
   * Delivers the PostReactionQueue that sits alongside the react and unreact use cases injected
   * just before it.
   */
  private final Provider<PostReactionQueue> postReactionQueueProvider;

  /**
   * The type is an interface-like MarkPostAsReadUseCaseType, not a concrete class. Whatever
   * implementation the provider binds is what the activity receives.
   */
  private final Provider<MarkPostAsReadUseCaseType> markPostAsReadProvider;

  private final Provider<SyncAndTrackReadPostsUseCaseType> syncAndTrackReadPostsProvider;

  private final Provider<UpdatePostReadStatusUseCase> updatePostReadStatusUseCaseProvider;

  /**
   * Only stores references, with no null checks and no calls to get(). Building an injector
   * therefore creates none of the dependencies, and a missing binding only shows up when
   * injectMembers runs.
   */
  public StreamPostActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider, Provider<UserSession> userSessionProvider,
      Provider<RealmFactory> realmFactoryProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<ToolbarColors> toolbarColorsProvider, Provider<DraftsDatabase> draftsProvider,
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
    this.toolbarColorsProvider = toolbarColorsProvider;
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
   * Takes Dagger's own Provider type and forwards every argument unchanged to the constructor.
   */
  public static MembersInjector<StreamPostActivity> create(
      Provider<BeekeeperColors> colorsProvider, Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider, Provider<UserSession> userSessionProvider,
      Provider<RealmFactory> realmFactoryProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<ToolbarColors> toolbarColorsProvider, Provider<DraftsDatabase> draftsProvider,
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
    // The argument order here must match the constructor's parameter order exactly. This matters
    // most for the two CoroutineDispatcher providers, where a swap would not be a type error.
    return new StreamPostActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, userSessionProvider, realmFactoryProvider, schedulerProvider, logOutAccountUseCaseProvider, clientConfigObserverProvider, getLoginConfirmationPromptMessageUseCaseProvider, activityAuthManagerFactoryProvider, toolbarColorsProvider, draftsProvider, pushNotificationHandlerProvider, profileServiceProvider, streamsAnalyticsProvider, blockedProfileIdsProvider, blockedPostIdsProvider, ioDispatcherProvider, mainDispatcherProvider, reactToPostUseCaseProvider, unreactToPostUseCaseProvider, postReactionQueueProvider, markPostAsReadProvider, syncAndTrackReadPostsProvider, updatePostReadStatusUseCaseProvider);
  }

  /**
   * Takes javax.inject providers instead, for callers that hold the standard interface. Each one
   * is adapted before the injector is built.
   */
  public static MembersInjector<StreamPostActivity> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<BeekeeperConfig> beekeeperConfigProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      javax.inject.Provider<ClientConfigObserver> clientConfigObserverProvider,
      javax.inject.Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
      javax.inject.Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      javax.inject.Provider<ToolbarColors> toolbarColorsProvider,
      javax.inject.Provider<DraftsDatabase> draftsProvider,
      javax.inject.Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      javax.inject.Provider<ProfileServiceProvider> profileServiceProvider,
      javax.inject.Provider<StreamsAnalytics> streamsAnalyticsProvider,
      javax.inject.Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider,
      javax.inject.Provider<BlockedPostIdsProvider> blockedPostIdsProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider,
      javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider,
      javax.inject.Provider<ReactToPostUseCase> reactToPostUseCaseProvider,
      javax.inject.Provider<UnreactToPostUseCase> unreactToPostUseCaseProvider,
      javax.inject.Provider<PostReactionQueue> postReactionQueueProvider,
      javax.inject.Provider<MarkPostAsReadUseCaseType> markPostAsReadProvider,
      javax.inject.Provider<SyncAndTrackReadPostsUseCaseType> syncAndTrackReadPostsProvider,
      javax.inject.Provider<UpdatePostReadStatusUseCase> updatePostReadStatusUseCaseProvider) {
    // Each provider is wrapped by Providers.asDaggerProvider in the same position it arrived in,
    // so the resulting injector is equivalent to one built with the other create overload.
    return new StreamPostActivity_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(logOutAccountUseCaseProvider), Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(getLoginConfirmationPromptMessageUseCaseProvider), Providers.asDaggerProvider(activityAuthManagerFactoryProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(draftsProvider), Providers.asDaggerProvider(pushNotificationHandlerProvider), Providers.asDaggerProvider(profileServiceProvider), Providers.asDaggerProvider(streamsAnalyticsProvider), Providers.asDaggerProvider(blockedProfileIdsProvider), Providers.asDaggerProvider(blockedPostIdsProvider), Providers.asDaggerProvider(ioDispatcherProvider), Providers.asDaggerProvider(mainDispatcherProvider), Providers.asDaggerProvider(reactToPostUseCaseProvider), Providers.asDaggerProvider(unreactToPostUseCaseProvider), Providers.asDaggerProvider(postReactionQueueProvider), Providers.asDaggerProvider(markPostAsReadProvider), Providers.asDaggerProvider(syncAndTrackReadPostsProvider), Providers.asDaggerProvider(updatePostReadStatusUseCaseProvider));
  }

  /**
   * Every call fetches each of the thirty providers once and overwrites the matching field.
   * Calling it twice on the same activity replaces the fields with whatever the providers return
   * the second time. If any get() throws, the exception propagates and every field after that
   * point stays unassigned.
   */
  @Override
  public void injectMembers(StreamPostActivity instance) {
    // Fields declared higher in the class hierarchy are set first, through
    // Activity_MembersInjector. None of these calls reads another injected field, so this order
    // does not affect the values assigned.
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The base-activity group goes through BaseActivity_MembersInjector's static setters, one
    // provider per setter, in the same order as the fields above.
    BaseActivity_MembersInjector.injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    // networkProvider supplies the ConnectivityService, stored by injectNetwork.
    BaseActivity_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseActivity_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, logOutAccountUseCaseProvider.get());
    BaseActivity_MembersInjector.injectClientConfigObserver(instance, clientConfigObserverProvider.get());
    BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCaseProvider.get());
    BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
    BaseActivity_MembersInjector.injectToolbarColors(instance, toolbarColorsProvider.get());
    // The remaining fourteen fields are set through this class's own static methods below. Each is
    // a single assignment on the instance.
    injectDrafts(instance, draftsProvider.get());
    injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    injectProfileService(instance, profileServiceProvider.get());
    injectStreamsAnalytics(instance, streamsAnalyticsProvider.get());
    injectBlockedProfileIdsProvider(instance, blockedProfileIdsProvider.get());
    injectBlockedPostIdsProvider(instance, blockedPostIdsProvider.get());
    // The dispatcher from ioDispatcherProvider goes to ioDispatcher and the one from
    // mainDispatcherProvider goes to mainDispatcher. Only these two lines and the positional
    // create arguments keep that pairing correct.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectMainDispatcher(instance, mainDispatcherProvider.get());
    injectReactToPostUseCase(instance, reactToPostUseCaseProvider.get());
    injectUnreactToPostUseCase(instance, unreactToPostUseCaseProvider.get());
    // The reaction queue is assigned after both reaction use cases but is not passed to them. Each
    // is only a separate field on the activity.
    injectPostReactionQueue(instance, postReactionQueueProvider.get());
    injectMarkPostAsRead(instance, markPostAsReadProvider.get());
    injectSyncAndTrackReadPosts(instance, syncAndTrackReadPostsProvider.get());
    // This is the last assignment. Once it returns without an exception, every injected field of
    // the activity has been written.
    injectUpdatePostReadStatusUseCase(instance, updatePostReadStatusUseCaseProvider.get());
  }

  /**
   * Writes the DraftsDatabase straight into the activity's field without checking for null.
   * Because the method is public and static, it can set this one field without building an
   * injector.
   */
  public static void injectDrafts(StreamPostActivity instance, DraftsDatabase drafts) {
    instance.drafts = drafts;
  }

  /**
   * Stores the PushNotificationHandler as given. A null argument is assigned as null rather than
   * rejected.
   */
  public static void injectPushNotificationHandler(StreamPostActivity instance,
      PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }

  /**
   * The parameter is of type ProfileServiceProvider, but the target field is named profileService.
   * The provider object itself is stored, not something obtained from it.
   */
  public static void injectProfileService(StreamPostActivity instance,
      ProfileServiceProvider profileService) {
    instance.profileService = profileService;
  }

  /**
   * Assigns the StreamsAnalytics instance. It is separate from the general Analytics that
   * Activity_MembersInjector sets on the ancestor.
   */
  public static void injectStreamsAnalytics(StreamPostActivity instance,
      StreamsAnalytics streamsAnalytics) {
    instance.streamsAnalytics = streamsAnalytics;
  }

  /**
   * Stores the BlockedProfileIdsProvider object as is. This method does not call it, so no ids are
   * read at injection time.
   */
  public static void injectBlockedProfileIdsProvider(StreamPostActivity instance,
      BlockedProfileIdsProvider blockedProfileIdsProvider) {
    instance.blockedProfileIdsProvider = blockedProfileIdsProvider;
  }

  /**
   * Like the profile variant, it stores the BlockedPostIdsProvider object without calling it. Any
   * lookup of blocked post ids happens later, in code that uses the field.
   */
  public static void injectBlockedPostIdsProvider(StreamPostActivity instance,
      BlockedPostIdsProvider blockedPostIdsProvider) {
    instance.blockedPostIdsProvider = blockedPostIdsProvider;
  }

  /**
   * Both dispatcher setters accept any CoroutineDispatcher. Nothing here checks that the value
   * really fits its role, so correctness depends entirely on which provider injectMembers passes
   * in.
   */
  public static void injectIoDispatcher(StreamPostActivity instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  /**
   * Counterpart of injectIoDispatcher for the mainDispatcher field. It has the same signature
   * apart from the target, so calling the wrong one still compiles.
   */
  public static void injectMainDispatcher(StreamPostActivity instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  /**
   * Stores the ReactToPostUseCase. Together with the unreact use case and the reaction queue, it
   * is one of three reaction-related fields this injector sets.
   */
  public static void injectReactToPostUseCase(StreamPostActivity instance,
      ReactToPostUseCase reactToPostUseCase) {
    instance.reactToPostUseCase = reactToPostUseCase;
  }

  /**
   * Assigns the UnreactToPostUseCase, following the same pattern as the react setter just above.
   */
  public static void injectUnreactToPostUseCase(StreamPostActivity instance,
      UnreactToPostUseCase unreactToPostUseCase) {
    instance.unreactToPostUseCase = unreactToPostUseCase;
  }

  /**
   * Stores the PostReactionQueue object as given. It is a separate field, not wired to either
   * reaction use case here.
   */
  public static void injectPostReactionQueue(StreamPostActivity instance,
      PostReactionQueue postReactionQueue) {
    instance.postReactionQueue = postReactionQueue;
  }

  /**
   * The target field markPostAsRead receives a MarkPostAsReadUseCaseType. As with every setter
   * here, assigning it again replaces the previous value.
   */
  public static void injectMarkPostAsRead(StreamPostActivity instance,
      MarkPostAsReadUseCaseType markPostAsRead) {
    instance.markPostAsRead = markPostAsRead;
  }

  /**
   * Assigns the SyncAndTrackReadPostsUseCaseType into the syncAndTrackReadPosts field, in the same
   * single-assignment form as the other setters.
   */
  public static void injectSyncAndTrackReadPosts(StreamPostActivity instance,
      SyncAndTrackReadPostsUseCaseType syncAndTrackReadPosts) {
    instance.syncAndTrackReadPosts = syncAndTrackReadPosts;
  }

  /**
   * Assigns the UpdatePostReadStatusUseCase, the final field written by injectMembers. Calling
   * this alone changes only this field and leaves every other dependency as it was.
   */
  public static void injectUpdatePostReadStatusUseCase(StreamPostActivity instance,
      UpdatePostReadStatusUseCase updatePostReadStatusUseCase) {
    instance.updatePostReadStatusUseCase = updatePostReadStatusUseCase;
  }
}
