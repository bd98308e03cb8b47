/*
 * Fills the two injectable fields of a PushNotificationAvailabilityFragment for Dagger. One
 * injector instance is built through either create overload from two providers. Each injectMembers
 * call then takes one value from each provider and writes it straight into the fragment. The
 * static inject helpers do the field writes and can also be called alone with any value, for
 * example to set a single field by hand.
 */
package ch.beekeeper.sdk.ui.fragments;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PushNotificationAvailabilityFragment_MembersInjector implements MembersInjector<PushNotificationAvailabilityFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider;

  public PushNotificationAvailabilityFragment_MembersInjector(
      Provider<BeekeeperColors> colorsProvider,
      Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider) {
    this.colorsProvider = colorsProvider;
    this.notificationPermissionRepositoryProvider = notificationPermissionRepositoryProvider;
  }

  public static MembersInjector<PushNotificationAvailabilityFragment> create(
      Provider<BeekeeperColors> colorsProvider,
      Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider) {
    return new PushNotificationAvailabilityFragment_MembersInjector(colorsProvider, notificationPermissionRepositoryProvider);
  }

  public static MembersInjector<PushNotificationAvailabilityFragment> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider) {
    // The javax.inject overload only wraps each provider with Providers.asDaggerProvider, so both
    // overloads reach the same constructor and hold the same provider type.
    return new PushNotificationAvailabilityFragment_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(notificationPermissionRepositoryProvider));
  }

  @Override
  public void injectMembers(PushNotificationAvailabilityFragment instance) {
    // Colors are set before the permission repository, and each get is called once per injection;
    // whether the fragment gets a shared or a new instance is decided by the binding behind the
    // provider, not by this class.
    injectColors(instance, colorsProvider.get());
    injectNotificationPermissionRepository(instance, notificationPermissionRepositoryProvider.get());
  }

  public static void injectColors(PushNotificationAvailabilityFragment instance,
      BeekeeperColors colors) {
    instance.colors = colors;
  }

  public static void injectNotificationPermissionRepository(
      PushNotificationAvailabilityFragment instance,
      NotificationPermissionRepository notificationPermissionRepository) {
    // The field is written directly from this package, so it cannot be private in the fragment;
    // the value is stored as given, with no null check.
    instance.notificationPermissionRepository = notificationPermissionRepository;
  }
}
