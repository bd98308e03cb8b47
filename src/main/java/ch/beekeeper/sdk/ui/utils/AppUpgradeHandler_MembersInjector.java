/*
 * Fills three fields of an existing AppUpgradeHandler for Dagger: injectMembers reads preferences,
 * config and permission checker from their providers, in that order, and assigns each through a
 * static helper. It does not create the handler. The handler must already exist, and its three
 * fields stay unset until injectMembers or the helpers run.
 */
package ch.beekeeper.sdk.ui.utils;

import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppUpgradeHandler_MembersInjector implements MembersInjector<AppUpgradeHandler> {
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<BeekeeperConfig> configProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  public AppUpgradeHandler_MembersInjector(Provider<UserPreferences> preferencesProvider,
      Provider<BeekeeperConfig> configProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  public static MembersInjector<AppUpgradeHandler> create(
      Provider<UserPreferences> preferencesProvider, Provider<BeekeeperConfig> configProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    return new AppUpgradeHandler_MembersInjector(preferencesProvider, configProvider, permissionCheckerProvider);
  }

  /**
   * Wraps javax.inject providers with Providers.asDaggerProvider; the other overload stores dagger
   * providers unchanged.
   */
  public static MembersInjector<AppUpgradeHandler> create(
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<BeekeeperConfig> configProvider,
      javax.inject.Provider<PermissionChecker> permissionCheckerProvider) {
    return new AppUpgradeHandler_MembersInjector(Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(configProvider), Providers.asDaggerProvider(permissionCheckerProvider));
  }

  /**
   * Each call fetches values from the providers again and overwrites any earlier values in the
   * fields.
   */
  @Override
  public void injectMembers(AppUpgradeHandler instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectConfig(instance, configProvider.get());
    injectPermissionChecker(instance, permissionCheckerProvider.get());
  }

  /**
   * Writes the field directly, so that field on AppUpgradeHandler must be visible within this
   * package. Each of the three static helpers can be called alone to set a single field.
   */
  public static void injectPreferences(AppUpgradeHandler instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectConfig(AppUpgradeHandler instance, BeekeeperConfig config) {
    instance.config = config;
  }

  public static void injectPermissionChecker(AppUpgradeHandler instance,
      PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }
}
