package ch.beekeeper.sdk.ui.dagger.components;

import ch.beekeeper.sdk.ui.activities.ActivityAuthManagerFactory;
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.AnnouncementActivity;
import ch.beekeeper.sdk.ui.activities.AttachmentActivity;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.ComposerMediumActivity;
import ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity;
import ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity_MembersInjector;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent;
import ch.beekeeper.sdk.ui.domains.artifacts.ArtifactActivity;
import ch.beekeeper.sdk.ui.domains.artifacts.ArtifactActivity_MembersInjector;
import ch.beekeeper.sdk.ui.domains.streams.comments.CommentEditorActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.ChangePinCodeActivity;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Injection helpers for the UI activity subcomponent, which push dependencies into
 * each activity type.
 */
public final class DaggerUIComponent {
  /**
   * Builds activity instances' fields for this subcomponent. Bindings owned by the parent come
   * through uIComponentImpl, while the use cases built here (trackMultiLoginAccountAddedUseCase,
   * canAllowSkippingSSOLoginUseCase, fetchPublicTenantConfigUseCase,
   * getLoginConfirmationPromptMessageUseCase) are this class's own methods.
   */
  private static final class UIActivitySubcomponentImpl implements UIActivitySubcomponent {
    /**
     * Every inject method below reads this provider, so it must be assigned before any of them
     * runs; a null field here fails with a NullPointerException on the first injection.
     */
    private Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

    /**
     * Parent component that supplies colors, the view-model factory, error handling and the core
     * component. Every inject method dereferences it, so it must not be null.
     */
    private final UIComponentImpl uIComponentImpl;

    /**
     * AuthenticatorActivity gets only the Activity-level members plus its own set. It never
     * receives the BaseActivity members (feature flags, error handler, realm factory, scheduler
     * provider, toolbar colors), so it must not rely on them. Base-class fields are set first,
     * then the subclass fields.
     */
    private AuthenticatorActivity injectAuthenticatorActivity(AuthenticatorActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      // checkNotNullFromComponent throws a NullPointerException if the core component returns
      // null. A missing core binding therefore fails here at injection time, not later inside the
      // activity.
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      AuthenticatorActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      AuthenticatorActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      AuthenticatorActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      AuthenticatorActivity_MembersInjector.injectAppState(instance, uIComponentImpl.appStateHelperProvider.get());
      AuthenticatorActivity_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      // These use cases come from methods on the parent rather than providers. Whether each call
      // returns a new object depends on those methods, not on this one.
      AuthenticatorActivity_MembersInjector.injectStoreAccountUseCase(instance, uIComponentImpl.storeAccountUseCase());
      AuthenticatorActivity_MembersInjector.injectLoadUserSessionUseCase(instance, uIComponentImpl.loadUserSessionUseCaseProvider.get());
      AuthenticatorActivity_MembersInjector.injectAccountRealmTransactionHandler(instance, uIComponentImpl.accountRealmTransactionHandler());
      AuthenticatorActivity_MembersInjector.injectLoadLastLoggedInAccountUseCase(instance, uIComponentImpl.loadLastLoggedInAccountUseCase());
      // This use case and the two at 47 and 49 are built by this subcomponent, not the parent.
      // Moving their bindings changes which class must supply them.
      AuthenticatorActivity_MembersInjector.injectTrackMultiLoginAccountAddedUseCase(instance, trackMultiLoginAccountAddedUseCase());
      AuthenticatorActivity_MembersInjector.injectSwitchAccountUseCase(instance, uIComponentImpl.switchAccountUseCase());
      AuthenticatorActivity_MembersInjector.injectDeleteAccountUseCase(instance, uIComponentImpl.deleteAccountUseCase());
      // Same provider as in the BaseActivity methods. Login and the other activities share one
      // source for ActivityAuthManagerFactory.
      AuthenticatorActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      AuthenticatorActivity_MembersInjector.injectCanAllowSkippingSSOLoginUseCase(instance, canAllowSkippingSSOLoginUseCase());
      AuthenticatorActivity_MembersInjector.injectPerformanceTracking(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.performanceTrackingService()));
      AuthenticatorActivity_MembersInjector.injectFetchPublicTenantConfigUseCase(instance, fetchPublicTenantConfigUseCase());
      // The coroutine dispatcher for IO work is injected only into the authenticator. No
      // BaseActivity method below sets one.
      AuthenticatorActivity_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()));
      // The argument itself is filled in place and returned, not a copy.
      return instance;
    }

    /**
     * Standard BaseActivity set: three Activity-level members, then thirteen BaseActivity members
     * in the same order as the other BaseActivity methods. A member added to BaseActivity must be
     * added to each of these methods, or it stays unset for the activities that lack the call.
     */
    private AnnouncementActivity injectAnnouncementActivity(AnnouncementActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      // The field is named network, but it receives the same connectivityService binding the
      // authenticator gets as connectivityService.
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      // The realm factory comes from the core component per account. The activity receives the
      // factory, not an open realm.
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      // This use case is built locally on each injection through this subcomponent's method, not
      // through a provider field.
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      // Toolbar colors come from a parent method, separate from the beekeeperColorsProvider set at
      // the top.
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Same BaseActivity set as the others, plus one ArtifactActivity member set last, after all
     * base-class fields.
     */
    private ArtifactActivity injectArtifactActivity(ArtifactActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // Only ArtifactActivity receives the artifact repository. It is null-checked like the other
      // core bindings.
      ArtifactActivity_MembersInjector.injectArtifactRepository(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.artifactRepository()));
      return instance;
    }

    /**
     * Only the BaseActivity set; AttachmentActivity adds no members of its own.
     */
    private AttachmentActivity injectAttachmentActivity(AttachmentActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Only the BaseActivity set; ComposerMediumActivity adds no members of its own.
     */
    private ComposerMediumActivity injectComposerMediumActivity(ComposerMediumActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Only the BaseActivity set; CommentEditorActivity adds no members of its own.
     */
    private CommentEditorActivity injectCommentEditorActivity(CommentEditorActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Only the BaseActivity set; ChangePinCodeActivity adds no members of its own.
     */
    private ChangePinCodeActivity injectChangePinCodeActivity(ChangePinCodeActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }
  }
}
