/*
 * Injects two fields into an existing PushNotificationAvailabilityChecker: its UserPreferences and
 * its NotificationPermissionRepository. injectMembers resolves each provider and passes the value
 * to a matching static setter, which writes the field directly. The static setters can also be
 * called on their own with values obtained elsewhere.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PushNotificationAvailabilityChecker_MembersInjector implements MembersInjector<PushNotificationAvailabilityChecker> {
  private final Provider<UserPreferences> preferencesProvider;

  /**
   * Held as a provider rather than a repository, so a repository is only requested when
   * injectMembers runs.
   */
  private final Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider;

  public PushNotificationAvailabilityChecker_MembersInjector(
      Provider<UserPreferences> preferencesProvider,
      Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.notificationPermissionRepositoryProvider = notificationPermissionRepositoryProvider;
  }

  public static MembersInjector<PushNotificationAvailabilityChecker> create(
      Provider<UserPreferences> preferencesProvider,
      Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider) {
    return new PushNotificationAvailabilityChecker_MembersInjector(preferencesProvider, notificationPermissionRepositoryProvider);
  }

  public static MembersInjector<PushNotificationAvailabilityChecker> create(
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider) {
    return new PushNotificationAvailabilityChecker_MembersInjector(Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(notificationPermissionRepositoryProvider));
  }

  @Override
  public void injectMembers(PushNotificationAvailabilityChecker instance) {
    // Preferences are assigned before the repository; if the second provider throws, the instance
    // is left with preferences set and the repository field untouched.
    injectPreferences(instance, preferencesProvider.get());
    injectNotificationPermissionRepository(instance, notificationPermissionRepositoryProvider.get());
  }

  public static void injectPreferences(PushNotificationAvailabilityChecker instance,
      UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectNotificationPermissionRepository(
      PushNotificationAvailabilityChecker instance,
      NotificationPermissionRepository notificationPermissionRepository) {
    // Plain field assignment with no checks, so injecting twice simply overwrites the earlier
    // value.
    instance.notificationPermissionRepository = notificationPermissionRepository;
  }
}
