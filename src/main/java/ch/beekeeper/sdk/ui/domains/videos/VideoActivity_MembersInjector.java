/*
 * Fills the injected fields of a VideoActivity from nineteen providers kept in final fields. The
 * two create overloads build the injector; the javax.inject overload first wraps each argument
 * with Providers.asDaggerProvider. injectMembers then reads every provider once per call and hands
 * the values on in a fixed order. Three go through Activity_MembersInjector and thirteen through
 * BaseActivity_MembersInjector. The last three go through this class's own static setters, which
 * write fields declared on VideoActivity. No state is kept between calls beyond the providers, so
 * one injector can fill any number of activities.
 */
package ch.beekeeper.sdk.ui.domains.videos;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.activities.ActivityAuthManagerFactory;
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.authentication.usecases.GetLoginConfirmationPromptMessageUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloaderFactory;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.PermissionChecker;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  /**
   * Providers are stored unread. Nothing is fetched until injectMembers runs, so each injection
   * gets whatever its provider yields at that moment.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider;

  private final Provider<ClientConfigObserver> clientConfigObserverProvider;

  private final Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider;

  private final Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<FileDownloaderFactory> fileDownloaderFactoryProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  /**
   * Every parameter has a distinct type argument, so two swapped arguments would fail to compile
   * rather than inject the wrong object. Adding a dependency means changing this constructor, both
   * create overloads and injectMembers together.
   */
  public VideoActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider, Provider<UserSession> userSessionProvider,
      Provider<RealmFactory> realmFactoryProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<ToolbarColors> toolbarColorsProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<FileDownloaderFactory> fileDownloaderFactoryProvider,
      Provider<FileUtils> fileUtilsProvider) {
    // Providers are stored without any null check. A null provider only fails later, when
    // injectMembers calls get() on it.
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
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.fileDownloaderFactoryProvider = fileDownloaderFactoryProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  /**
   * Returns the MembersInjector interface rather than the concrete class, so callers depend only
   * on injectMembers.
   */
  public static MembersInjector<VideoActivity> create(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider, Provider<UserSession> userSessionProvider,
      Provider<RealmFactory> realmFactoryProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<ToolbarColors> toolbarColorsProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<FileDownloaderFactory> fileDownloaderFactoryProvider,
      Provider<FileUtils> fileUtilsProvider) {
    // Passes the nineteen providers straight through in the same order the constructor declares
    // them.
    return new VideoActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, userSessionProvider, realmFactoryProvider, schedulerProvider, logOutAccountUseCaseProvider, clientConfigObserverProvider, getLoginConfirmationPromptMessageUseCaseProvider, activityAuthManagerFactoryProvider, toolbarColorsProvider, permissionCheckerProvider, fileDownloaderFactoryProvider, fileUtilsProvider);
  }

  /**
   * Overload for javax.inject providers. It takes the same nineteen arguments in the same order as
   * the other create, and only the provider type chooses which one runs.
   */
  public static MembersInjector<VideoActivity> create(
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
      javax.inject.Provider<PermissionChecker> permissionCheckerProvider,
      javax.inject.Provider<FileDownloaderFactory> fileDownloaderFactoryProvider,
      javax.inject.Provider<FileUtils> fileUtilsProvider) {
    // Each argument is wrapped before it reaches the constructor. The stored fields therefore
    // always hold dagger.internal.Provider, whichever overload was used.
    return new VideoActivity_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(logOutAccountUseCaseProvider), Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(getLoginConfirmationPromptMessageUseCaseProvider), Providers.asDaggerProvider(activityAuthManagerFactoryProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(permissionCheckerProvider), Providers.asDaggerProvider(fileDownloaderFactoryProvider), Providers.asDaggerProvider(fileUtilsProvider));
  }

  /**
   * Calls get() on every provider exactly once per instance, in the order written. If one provider
   * throws, the fields set before it stay set and those after it stay unset, so the activity is
   * left partly filled.
   */
  @Override
  public void injectMembers(VideoActivity instance) {
    // Inherited members come first. The three calls here use Activity_MembersInjector's static
    // setters, then the next thirteen use BaseActivity_MembersInjector's. The injected values are
    // the same ones those injectors would set for their own classes.
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // From here to the toolbar colours, each value is passed to BaseActivity_MembersInjector. None
    // of these values is read or changed here, only handed on.
    BaseActivity_MembersInjector.injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseActivity_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseActivity_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, logOutAccountUseCaseProvider.get());
    BaseActivity_MembersInjector.injectClientConfigObserver(instance, clientConfigObserverProvider.get());
    BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCaseProvider.get());
    BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
    BaseActivity_MembersInjector.injectToolbarColors(instance, toolbarColorsProvider.get());
    // The last three go to fields declared on VideoActivity itself through the static methods
    // below. They run after every delegated call, so these fields are still unset if an earlier
    // provider fails.
    injectPermissionChecker(instance, permissionCheckerProvider.get());
    injectFileDownloaderFactory(instance, fileDownloaderFactoryProvider.get());
    injectFileUtils(instance, fileUtilsProvider.get());
  }

  /**
   * Public and static, so code can call it without an instance of this injector. It assigns the
   * field directly, which means VideoActivity.permissionChecker must not be private. Calling it
   * again replaces the earlier value without any check.
   */
  public static void injectPermissionChecker(VideoActivity instance,
      PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }

  /**
   * Same direct assignment as the setter above. Any earlier value is overwritten, and null is
   * stored as given, since no check is made.
   */
  public static void injectFileDownloaderFactory(VideoActivity instance,
      FileDownloaderFactory fileDownloaderFactory) {
    instance.fileDownloaderFactory = fileDownloaderFactory;
  }

  /**
   * Writes fileUtils the same way, so the field must stay visible from this package. It is the
   * last field set by injectMembers.
   */
  public static void injectFileUtils(VideoActivity instance, FileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }
}
