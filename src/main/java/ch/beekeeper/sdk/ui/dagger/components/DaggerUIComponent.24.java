package ch.beekeeper.sdk.ui.dagger.components;

import ch.beekeeper.sdk.core.analytics.domains.QrScannerAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.SettingsAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.ui.activities.ActivityAuthManagerFactory;
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.QrOnboardingActivity;
import ch.beekeeper.sdk.ui.activities.QrReaderActivity;
import ch.beekeeper.sdk.ui.activities.QrReaderActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.SettingsActivity;
import ch.beekeeper.sdk.ui.activities.SettingsActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.SplashActivity;
import ch.beekeeper.sdk.ui.activities.SplashActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.StreamActivity;
import ch.beekeeper.sdk.ui.activities.StreamCommentLikesActivity;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent;
import ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity;
import ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity_MembersInjector;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

// Member injectors of the activity subcomponent, which fill each activity's dependencies.
public final class DaggerUIComponent {

    /**
     * Fills the dependencies of each activity type reached through UIActivitySubcomponent. Most
     * values come from the enclosing UIComponentImpl and its coreComponent. Only the auth manager
     * factory provider and a few helper methods belong to this subcomponent.
     */
    private static final class UIActivitySubcomponentImpl implements UIActivitySubcomponent {
        /**
         * This field is not final and has no initializer, so it must be assigned before any inject
         * method runs. Every inject method except the QR reader's calls get() on it and would
         * throw NullPointerException while it is still null.
         */
        private Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;
        private final UIComponentImpl uIComponentImpl;

        /**
         * QR onboarding gets the Activity-level and BaseActivity groups and has no members of its
         * own.
         */
        private QrOnboardingActivity injectQrOnboardingActivity(
                QrOnboardingActivity instance) {
            // Keep the same order in every method: Activity-level members first, then the
            // BaseActivity group, then members specific to the type. Each inject method below
            // follows this order.
            Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
            // checkNotNullFromComponent throws NullPointerException when the core component
            // returns null. A missing core binding therefore fails here, at injection time,
            // instead of later inside the activity. Values taken from the local providers are
            // passed on without this check.
            Activity_MembersInjector.injectAnalytics(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
            Activity_MembersInjector.injectViewModelFactory(
                    instance,
                    uIComponentImpl.provideViewModelProviderFactoryProvider.get());
            BaseActivity_MembersInjector.injectBeekeeperConfig(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
            BaseActivity_MembersInjector.injectPreferences(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
            BaseActivity_MembersInjector.injectFeatureFlags(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
            BaseActivity_MembersInjector.injectErrorHandler(
                    instance,
                    uIComponentImpl.errorHandlerProvider.get());
            BaseActivity_MembersInjector.injectNetwork(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
            BaseActivity_MembersInjector.injectUserSession(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
            BaseActivity_MembersInjector.injectRealmFactory(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
            BaseActivity_MembersInjector.injectSchedulerProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
            BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
            BaseActivity_MembersInjector.injectClientConfigObserver(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
            // The login prompt use case comes from this subcomponent's own method. The log-out use
            // case and toolbar colors in this group come from uIComponentImpl.
            BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
            BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
            BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
            // The instance passed in is filled in place and returned as is. No copy is made.
            return instance;
        }

        /**
         * Only the Activity-level group and two members of the reader's own are set here. None of
         * the BaseActivity group (config, preferences, session, realm factory and so on) is
         * injected for this type.
         */
        private QrReaderActivity injectQrReaderActivity(QrReaderActivity instance) {
            Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
            Activity_MembersInjector.injectAnalytics(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
            Activity_MembersInjector.injectViewModelFactory(
                    instance,
                    uIComponentImpl.provideViewModelProviderFactoryProvider.get());
            // The error handler is set through the reader's own injector rather than
            // BaseActivity's. It still takes the same errorHandlerProvider value the other
            // activities get.
            QrReaderActivity_MembersInjector.injectErrorHandler(
                    instance,
                    uIComponentImpl.errorHandlerProvider.get());
            // A new QrScannerAnalytics is built on every injection, so two reader instances never
            // share one.
            QrReaderActivity_MembersInjector.injectQrScannerAnalytics(instance, new QrScannerAnalytics());
            return instance;
        }

        /**
         * Settings gets the full BaseActivity group plus a SettingsAnalytics of its own.
         */
        private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
            Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
            Activity_MembersInjector.injectAnalytics(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
            Activity_MembersInjector.injectViewModelFactory(
                    instance,
                    uIComponentImpl.provideViewModelProviderFactoryProvider.get());
            BaseActivity_MembersInjector.injectBeekeeperConfig(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
            BaseActivity_MembersInjector.injectPreferences(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
            BaseActivity_MembersInjector.injectFeatureFlags(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
            BaseActivity_MembersInjector.injectErrorHandler(
                    instance,
                    uIComponentImpl.errorHandlerProvider.get());
            BaseActivity_MembersInjector.injectNetwork(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
            BaseActivity_MembersInjector.injectUserSession(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
            BaseActivity_MembersInjector.injectRealmFactory(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
            BaseActivity_MembersInjector.injectSchedulerProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
            BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
            BaseActivity_MembersInjector.injectClientConfigObserver(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
            BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
            BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
            BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
            // A new SettingsAnalytics is built for each injected settings activity, so instances
            // never share one.
            SettingsActivity_MembersInjector.injectSettingsAnalytics(instance, new SettingsAnalytics());
            return instance;
        }

        /**
         * Splash gets the Activity-level group plus its own auth manager factory and background
         * initializer, but none of the BaseActivity group.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
            Activity_MembersInjector.injectAnalytics(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
            Activity_MembersInjector.injectViewModelFactory(
                    instance,
                    uIComponentImpl.provideViewModelProviderFactoryProvider.get());
            // This uses the same provider that the BaseActivity types receive through
            // injectActivityAuthManagerFactory, set here through the splash activity's own
            // injector.
            SplashActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
            SplashActivity_MembersInjector.injectBackgroundAppInitializer(instance, uIComponentImpl.backgroundAppInitializerProvider.get());
            return instance;
        }

        /**
         * This type gets the full BaseActivity group and no members specific to it. The
         * comment-likes and stream-details methods below set exactly the same members in the same
         * order.
         */
        private StreamActivity injectStreamActivity(StreamActivity instance) {
            Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
            Activity_MembersInjector.injectAnalytics(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
            Activity_MembersInjector.injectViewModelFactory(
                    instance,
                    uIComponentImpl.provideViewModelProviderFactoryProvider.get());
            BaseActivity_MembersInjector.injectBeekeeperConfig(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
            BaseActivity_MembersInjector.injectPreferences(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
            BaseActivity_MembersInjector.injectFeatureFlags(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
            BaseActivity_MembersInjector.injectErrorHandler(
                    instance,
                    uIComponentImpl.errorHandlerProvider.get());
            BaseActivity_MembersInjector.injectNetwork(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
            BaseActivity_MembersInjector.injectUserSession(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
            BaseActivity_MembersInjector.injectRealmFactory(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
            BaseActivity_MembersInjector.injectSchedulerProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
            BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
            BaseActivity_MembersInjector.injectClientConfigObserver(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
            BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
            BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
            BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
            return instance;
        }

        /**
         * Same member set and order as injectStreamActivity, with no members specific to this
         * type.
         */
        private StreamCommentLikesActivity injectStreamCommentLikesActivity(
                StreamCommentLikesActivity instance) {
            Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
            Activity_MembersInjector.injectAnalytics(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
            Activity_MembersInjector.injectViewModelFactory(
                    instance,
                    uIComponentImpl.provideViewModelProviderFactoryProvider.get());
            BaseActivity_MembersInjector.injectBeekeeperConfig(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
            BaseActivity_MembersInjector.injectPreferences(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
            BaseActivity_MembersInjector.injectFeatureFlags(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
            BaseActivity_MembersInjector.injectErrorHandler(
                    instance,
                    uIComponentImpl.errorHandlerProvider.get());
            BaseActivity_MembersInjector.injectNetwork(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
            BaseActivity_MembersInjector.injectUserSession(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
            BaseActivity_MembersInjector.injectRealmFactory(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
            BaseActivity_MembersInjector.injectSchedulerProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
            BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
            BaseActivity_MembersInjector.injectClientConfigObserver(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
            BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
            BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
            BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
            return instance;
        }

        /**
         * Same member set and order as injectStreamActivity, with no members specific to this
         * type.
         */
        private StreamDetailsActivity injectStreamDetailsActivity(
                StreamDetailsActivity instance) {
            Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
            Activity_MembersInjector.injectAnalytics(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
            Activity_MembersInjector.injectViewModelFactory(
                    instance,
                    uIComponentImpl.provideViewModelProviderFactoryProvider.get());
            BaseActivity_MembersInjector.injectBeekeeperConfig(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
            BaseActivity_MembersInjector.injectPreferences(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
            BaseActivity_MembersInjector.injectFeatureFlags(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
            BaseActivity_MembersInjector.injectErrorHandler(
                    instance,
                    uIComponentImpl.errorHandlerProvider.get());
            BaseActivity_MembersInjector.injectNetwork(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
            BaseActivity_MembersInjector.injectUserSession(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
            BaseActivity_MembersInjector.injectRealmFactory(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
            BaseActivity_MembersInjector.injectSchedulerProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
            BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
            BaseActivity_MembersInjector.injectClientConfigObserver(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
            BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
            BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
            BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
            return instance;
        }

        /**
         * Post detail gets the full BaseActivity group plus stream-specific members. These cover
         * drafts, push handling, profiles, blocked-content filters, both dispatchers, reactions
         * and read tracking.
         */
        private StreamPostActivity injectStreamPostActivity(StreamPostActivity instance) {
            Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
            Activity_MembersInjector.injectAnalytics(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
            Activity_MembersInjector.injectViewModelFactory(
                    instance,
                    uIComponentImpl.provideViewModelProviderFactoryProvider.get());
            BaseActivity_MembersInjector.injectBeekeeperConfig(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
            BaseActivity_MembersInjector.injectPreferences(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
            BaseActivity_MembersInjector.injectFeatureFlags(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
            BaseActivity_MembersInjector.injectErrorHandler(
                    instance,
                    uIComponentImpl.errorHandlerProvider.get());
            BaseActivity_MembersInjector.injectNetwork(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
            BaseActivity_MembersInjector.injectUserSession(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
            BaseActivity_MembersInjector.injectRealmFactory(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
            BaseActivity_MembersInjector.injectSchedulerProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
            BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
            BaseActivity_MembersInjector.injectClientConfigObserver(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
            BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
            BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
            BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
            // The drafts database and the two blocked-id providers are built by this
            // subcomponent's own methods, not taken from uIComponentImpl.
            StreamPostActivity_MembersInjector.injectDrafts(instance, draftsDatabase());
            StreamPostActivity_MembersInjector.injectPushNotificationHandler(instance, uIComponentImpl.pushNotificationHandlerProvider.get());
            // The profile service comes from the core component, so it gets the same null check as
            // the BaseActivity members.
            StreamPostActivity_MembersInjector.injectProfileService(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.profileServiceProvider()));
            // A new StreamsAnalytics is built for each injected post activity.
            StreamPostActivity_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
            StreamPostActivity_MembersInjector.injectBlockedProfileIdsProvider(instance, blockedProfileIdsProvider());
            StreamPostActivity_MembersInjector.injectBlockedPostIdsProvider(instance, blockedPostIdsProvider());
            // The IO and main dispatchers are injected as two separate members. Both are
            // null-checked from the core component.
            StreamPostActivity_MembersInjector.injectIoDispatcher(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()));
            StreamPostActivity_MembersInjector.injectMainDispatcher(
                    instance,
                    Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.mainDispatcher()));
            // The react and unreact use cases come from uIComponentImpl methods. The reaction
            // queue is taken from a provider instead.
            StreamPostActivity_MembersInjector.injectReactToPostUseCase(instance, uIComponentImpl.reactToPostUseCase());
            StreamPostActivity_MembersInjector.injectUnreactToPostUseCase(instance, uIComponentImpl.unreactToPostUseCase());
            StreamPostActivity_MembersInjector.injectPostReactionQueue(instance, uIComponentImpl.postReactionQueueProvider.get());
            // Read tracking is split across three members. Marking and syncing come from
            // uIComponentImpl, while the status update use case comes from this subcomponent.
            StreamPostActivity_MembersInjector.injectMarkPostAsRead(instance, uIComponentImpl.markPostAsReadUseCaseType());
            StreamPostActivity_MembersInjector.injectSyncAndTrackReadPosts(instance, uIComponentImpl.syncAndTrackReadPostsUseCaseType());
            StreamPostActivity_MembersInjector.injectUpdatePostReadStatusUseCase(instance, updatePostReadStatusUseCase());
            return instance;
        }
    }
}
