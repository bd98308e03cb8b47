package ch.beekeeper.sdk.ui.dagger.components;
import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics;
import ch.beekeeper.sdk.ui.activities.ActivityAuthManagerFactory;
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.FileConfirmationActivity;
import ch.beekeeper.sdk.ui.activities.HomeActivity;
import ch.beekeeper.sdk.ui.activities.HomeActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.ImagesActivity;
import ch.beekeeper.sdk.ui.activities.ImagesActivity_MembersInjector;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloaderFactory;
import ch.beekeeper.sdk.ui.domains.information.InformationActivity;
import ch.beekeeper.sdk.ui.domains.prompts.utils.PromptHandler;
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerUIComponent {
  // Activity-scoped subcomponent; each injectXxx method fills the members of one activity type.
  private static final class UIActivitySubcomponentImpl implements UIActivitySubcomponent {
    /**
     * Not final, so it must be assigned before any injectXxx method runs. Otherwise every
     * injection below fails with a NullPointerException at its get() call, because every activity
     * type here reads this field.
     */
    private Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;
    /**
     * Same assignment rule as the field above, but only injectImagesActivity reads this provider.
     */
    private Provider<FileDownloaderFactory> fileDownloaderFactoryProvider;
    /**
     * Parent component. Application-wide bindings and the core component accessors are reached
     * only through this reference.
     */
    private final UIComponentImpl uIComponentImpl;

    /**
     * Every injectXxx method here keeps one order: Activity members first, then BaseActivity
     * members, then the subclass's own members. Keep that order when adding a member, so
     * superclass fields are set before subclass fields. The method returns the same instance it
     * was given.
     */
    private EnableBiometricsActivity injectEnableBiometricsActivity(
        EnableBiometricsActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      // checkNotNullFromComponent throws a NullPointerException when the core component returns
      // null. A missing core dependency therefore fails here, during injection, instead of later
      // inside the activity.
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
      // This use case is built by this subcomponent, not by uIComponentImpl. The same applies to
      // the other unqualified factory calls below.
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      // Each injection calls get() on this provider. Whether activities share one factory depends
      // on how the provider was bound.
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // A new PinCodeAnalytics is created for every injection, so two activity instances never
      // share one.
      EnableBiometricsActivity_MembersInjector.injectPinCodeAnalytics(instance, new PinCodeAnalytics());
      return instance;
    }

    /**
     * Receives only the Activity and BaseActivity members, with no type-specific fields.
     * InformationActivity is injected the same way.
     */
    private FileConfirmationActivity injectFileConfirmationActivity(
        FileConfirmationActivity instance) {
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
     * Takes the same members as EnableBiometricsActivity, including its own new PinCodeAnalytics
     * per injection.
     */
    private ForgotPinCodeActivity injectForgotPinCodeActivity(ForgotPinCodeActivity instance) {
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
      // A fresh instance on each call, like the one in injectEnableBiometricsActivity.
      ForgotPinCodeActivity_MembersInjector.injectPinCodeAnalytics(instance, new PinCodeAnalytics());
      return instance;
    }

    /**
     * Takes the full common set plus the largest group of type-specific members. Some come from
     * the core component, some from parent providers, and some from factory methods on this
     * subcomponent.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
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
      // appPreferences is a separate core binding from the userPreferences injected through
      // BaseActivity above, so the activity holds both.
      HomeActivity_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.appPreferences()));
      HomeActivity_MembersInjector.injectHomeTabProvider(instance, uIComponentImpl.provideHomeTabProvider.get());
      HomeActivity_MembersInjector.injectFetchPromptsUseCase(instance, fetchPromptsUseCase());
      HomeActivity_MembersInjector.injectFetchAndStoreStreamsUseCase(instance, fetchAndStoreStreamsUseCase());
      HomeActivity_MembersInjector.injectTrackPushNotificationClicked(instance, trackPushNotificationClickedUseCase());
      // Created fresh for each HomeActivity instance, not taken from a provider.
      HomeActivity_MembersInjector.injectOnboardingAnalytics(instance, new OnboardingAnalytics());
      HomeActivity_MembersInjector.injectNavigationExtensionUpdateSyncStarter(instance, starter());
      // PromptHandler is also constructed per injection, so its state does not carry over to
      // another HomeActivity instance.
      HomeActivity_MembersInjector.injectPromptHandler(instance, new PromptHandler());
      HomeActivity_MembersInjector.injectSharingTargetProvider(instance, uIComponentImpl.sharingTargetProvider.get());
      HomeActivity_MembersInjector.injectSharingAnalytics(instance, uIComponentImpl.sharingAnalyticsProvider.get());
      HomeActivity_MembersInjector.injectDeleteUnusedRealmFilesUseCase(instance, deleteUnusedRealmFilesUseCase());
      HomeActivity_MembersInjector.injectClearCommentDraftFileUseCase(instance, clearCommentDraftFileUseCase());
      // observeStatusUseCase is built by this subcomponent, while fetchStatusUseCase on the next
      // line comes from the core component and is null-checked.
      HomeActivity_MembersInjector.injectObserveStatusUseCase(instance, observeStatusUseCase());
      HomeActivity_MembersInjector.injectFetchStatusUseCase(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.fetchStatusUseCase()));
      return instance;
    }

    /**
     * Adds a file downloader factory, a permission checker and file utilities to the common
     * members.
     */
    private ImagesActivity injectImagesActivity(ImagesActivity instance) {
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
      // Reads the second provider field, which therefore has to be assigned before this method
      // runs.
      ImagesActivity_MembersInjector.injectFileDownloaderFactory(instance, fileDownloaderFactoryProvider.get());
      ImagesActivity_MembersInjector.injectPermissionChecker(instance, uIComponentImpl.permissionChecker());
      ImagesActivity_MembersInjector.injectFileUtils(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.fileUtils()));
      return instance;
    }

    /**
     * Only the common Activity and BaseActivity members are set, as in
     * injectFileConfirmationActivity.
     */
    private InformationActivity injectInformationActivity(InformationActivity instance) {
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
