/*
 * Creates a PushNotificationStorage from a RealmFactory provider, resolving the RealmFactory only
 * when get() is called. Every get() returns a new storage object.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import ch.beekeeper.sdk.core.database.factory.RealmFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PushNotificationStorage_Factory implements Factory<PushNotificationStorage> {
  private final Provider<RealmFactory> realmFactoryProvider;

  public PushNotificationStorage_Factory(Provider<RealmFactory> realmFactoryProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
  }

  @Override
  public PushNotificationStorage get() {
    // Calls realmFactoryProvider.get() once per invocation. An unscoped RealmFactory binding
    // therefore gives each storage its own factory.
    return newInstance(realmFactoryProvider.get());
  }

  public static PushNotificationStorage_Factory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider) {
    // Adapts a javax.inject.Provider to Dagger's type; the other overload stores one unchanged.
    return new PushNotificationStorage_Factory(Providers.asDaggerProvider(realmFactoryProvider));
  }

  public static PushNotificationStorage_Factory create(
      Provider<RealmFactory> realmFactoryProvider) {
    return new PushNotificationStorage_Factory(realmFactoryProvider);
  }

  public static PushNotificationStorage newInstance(RealmFactory realmFactory) {
    return new PushNotificationStorage(realmFactory);
  }
}
