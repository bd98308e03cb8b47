package ch.beekeeper.sdk.ui.dagger.components;

import android.app.Application;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.ui.activities.ActivityAuthManagerFactory;
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.StreamPostLikesActivity;
import ch.beekeeper.sdk.ui.activities.StreamSelectorActivity;
import ch.beekeeper.sdk.ui.activities.UserSelectorActivity;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloaderFactory;
import ch.beekeeper.sdk.ui.domains.profiles.UserDirectoryActivity;
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportActivity;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallActivity;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallActivity_MembersInjector;
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity;
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerUIComponent {

  /**
   * Collects the two required inputs for UIComponentImpl. Each setter returns this so calls can be
   * chained, and a later call replaces the earlier value.
   */
  private static final class Builder implements UIComponent.Builder {
    private Application application;
    private CoreComponent coreComponent;

    @Override
    public Builder application(Application application) {
      // A null application is rejected here with a NullPointerException, so build() only has to
      // detect a setter that was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder coreComponent(CoreComponent coreComponent) {
      // Same rule as application(): null fails immediately, at the setter rather than at build().
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public UIComponent build() {
      // Throws IllegalStateException if application() was never called, so no component is created
      // with a missing input.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      // The constructor takes coreComponent first and application second, the reverse of the check
      // order above; keep this argument order if either signature changes.
      return new UIComponentImpl(coreComponent, application);
    }
  }

  /**
   * Fills the fields of UI activities from the parent UIComponentImpl's providers, from the
   * CoreComponent it holds, and from this subcomponent's own providers.
   */
  private static final class UIActivitySubcomponentImpl implements UIActivitySubcomponent {
    /**
     * Must be assigned before any inject method runs, because every BaseActivity injection calls
     * get() on it; a null field fails with a NullPointerException.
     */
    private Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

    /**
     * Only injectVideoActivity reads this provider.
     */
    private Provider<FileDownloaderFactory> fileDownloaderFactoryProvider;

    /**
     * All parent bindings are reached through this reference, so this object shares the parent's
     * providers and CoreComponent.
     */
    private final UIComponentImpl uIComponentImpl;

    /**
     * Sets the fields in place and returns the same instance so the caller can use the result
     * directly. The same sixteen injections run, in the same order, in each BaseActivity-style
     * method below. A field added to Activity_MembersInjector or BaseActivity_MembersInjector has
     * to be added to every one of these methods.
     */
    private StreamPostLikesActivity injectStreamPostLikesActivity(StreamPostLikesActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      // Each core binding is fetched again from coreComponent on every injection.
      // checkNotNullFromComponent throws a NullPointerException if the core component returns null
      // for a binding that is declared non-null.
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
      // Unlike the provider-backed values around it, this value comes from a method call on the
      // parent at injection time, not from a Provider field.
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      // Resolved by this subcomponent, not the parent, because the use case is built from bindings
      // that this subcomponent can see.
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      // A value from this subcomponent's own provider; the parent component has no such binding.
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Same injection list and order as injectStreamPostLikesActivity.
     */
    private StreamSelectorActivity injectStreamSelectorActivity(StreamSelectorActivity instance) {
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
     * Same injection list and order as injectStreamPostLikesActivity.
     */
    private UserDirectoryActivity injectUserDirectoryActivity(UserDirectoryActivity instance) {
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
     * Same injection list and order as injectStreamPostLikesActivity.
     */
    private UserSelectorActivity injectUserSelectorActivity(UserSelectorActivity instance) {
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
     * Runs the shared sixteen injections first, then the three VideoActivity-specific fields.
     */
    private VideoActivity injectVideoActivity(VideoActivity instance) {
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
      // The VideoActivity-only fields are set last, after the shared fields, so changes to the
      // shared list do not affect them.
      VideoActivity_MembersInjector.injectPermissionChecker(instance, uIComponentImpl.permissionChecker());
      VideoActivity_MembersInjector.injectFileDownloaderFactory(instance, fileDownloaderFactoryProvider.get());
      // File utilities come straight from the core component and have the same non-null check as
      // the other core bindings.
      VideoActivity_MembersInjector.injectFileUtils(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.fileUtils()));
      return instance;
    }

    /**
     * Same injection list and order as injectStreamPostLikesActivity.
     */
    private HelpAndSupportActivity injectHelpAndSupportActivity(HelpAndSupportActivity instance) {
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
     * This activity uses only its own injector. It receives five fields and none of the Activity_
     * or BaseActivity_ fields, such as analytics, view model factory, error handler or auth
     * manager factory. Feature flags, colors and user session are set through
     * VideoCallActivity_MembersInjector, so changes to the shared injectors do not reach this
     * activity.
     */
    private VideoCallActivity injectVideoCallActivity(VideoCallActivity instance) {
      // The video call manager comes from a parent provider; whether each get() returns a new or
      // shared instance depends on how that provider is built.
      VideoCallActivity_MembersInjector.injectVideoCallManager(instance, uIComponentImpl.videoCallManagerProvider.get());
      VideoCallActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      VideoCallActivity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      VideoCallActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      // Resolved by this subcomponent, like the login prompt use case above.
      VideoCallActivity_MembersInjector.injectCreateVideoCallUseCase(instance, createVideoCallUseCase());
      return instance;
    }
  }
}
