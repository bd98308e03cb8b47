/*
 * Fills the injectable fields of an existing FileConfirmationFragment through Dagger's
 * MembersInjector contract. The nine providers are captured once at construction and kept for the
 * injector's whole life. Each injectMembers call asks every provider for a value and writes it
 * into the fragment. Static helpers of BaseFragment_MembersInjector write the first eight values,
 * and this class's own static helper writes the ninth, the permission checker. These fields are
 * only set when injectMembers runs.
 */
package ch.beekeeper.sdk.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.PermissionChecker;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileConfirmationFragment_MembersInjector implements MembersInjector<FileConfirmationFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  /**
   * Stores the providers without calling them, so no dependency is built before injectMembers. The
   * nine parameter types all differ, so passing arguments in the wrong order fails to compile.
   */
  public FileConfirmationFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider, Provider<ToolbarColors> toolbarColorsProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    this.colorsProvider = colorsProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.networkProvider = networkProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.toolbarColorsProvider = toolbarColorsProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  /**
   * Overload for Dagger's own Provider type; the providers go straight to the constructor without
   * wrapping.
   */
  public static MembersInjector<FileConfirmationFragment> create(
      Provider<BeekeeperColors> colorsProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider, Provider<ToolbarColors> toolbarColorsProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    return new FileConfirmationFragment_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, networkProvider, errorHandlerProvider, viewModelFactoryProvider, userSessionProvider, toolbarColorsProvider, permissionCheckerProvider);
  }

  /**
   * Overload for javax.inject.Provider. Each of the nine is adapted with
   * Providers.asDaggerProvider, so the fields keep one Provider type and injectMembers needs no
   * branching on where a provider came from.
   */
  public static MembersInjector<FileConfirmationFragment> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<ToolbarColors> toolbarColorsProvider,
      javax.inject.Provider<PermissionChecker> permissionCheckerProvider) {
    return new FileConfirmationFragment_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(permissionCheckerProvider));
  }

  /**
   * Calls get() on each provider at injection time. Whether the fragment receives a shared object
   * or a fresh one depends on how that provider was bound, not on this class. Calling it again on
   * the same fragment fetches all nine values anew and overwrites the earlier ones.
   */
  @Override
  public void injectMembers(FileConfirmationFragment instance) {
    // Steps run strictly in order. If a get() throws, fields set by earlier lines stay set and
    // later fields are left as they were.
    BaseFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseFragment_MembersInjector.injectToolbarColors(instance, toolbarColorsProvider.get());
    // The permission checker goes last and is the one field this class writes with its own helper.
    injectPermissionChecker(instance, permissionCheckerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible to this package. A null instance
   * throws NullPointerException at the assignment; a null checker is stored as is.
   */
  public static void injectPermissionChecker(FileConfirmationFragment instance,
      PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }
}
