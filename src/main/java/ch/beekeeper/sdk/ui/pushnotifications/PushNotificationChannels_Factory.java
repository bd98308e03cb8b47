/*
 * Builds PushNotificationChannels from a Context and a PushNotificationStorage provider. Unlike
 * the context, the storage dependency is not resolved here: get passes the provider object itself
 * through newInstance to the constructor, so the channels object decides when to ask for storage.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PushNotificationChannels_Factory implements Factory<PushNotificationChannels> {
  private final Provider<Context> contextProvider;

  private final Provider<PushNotificationStorage> pushNotificationStorageProvider;

  public PushNotificationChannels_Factory(Provider<Context> contextProvider,
      Provider<PushNotificationStorage> pushNotificationStorageProvider) {
    this.contextProvider = contextProvider;
    this.pushNotificationStorageProvider = pushNotificationStorageProvider;
  }

  @Override
  public PushNotificationChannels get() {
    // contextProvider is called now, while pushNotificationStorageProvider is handed over
    // unresolved, so no storage instance is requested during construction.
    return newInstance(contextProvider.get(), pushNotificationStorageProvider);
  }

  public static PushNotificationChannels_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PushNotificationStorage> pushNotificationStorageProvider) {
    return new PushNotificationChannels_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(pushNotificationStorageProvider));
  }

  public static PushNotificationChannels_Factory create(Provider<Context> contextProvider,
      Provider<PushNotificationStorage> pushNotificationStorageProvider) {
    return new PushNotificationChannels_Factory(contextProvider, pushNotificationStorageProvider);
  }

  /**
   * Takes the storage dependency as a javax.inject.Provider; get passes the stored dagger provider
   * as it is, so that provider must be usable as a javax.inject.Provider.
   */
  public static PushNotificationChannels newInstance(Context context,
      javax.inject.Provider<PushNotificationStorage> pushNotificationStorageProvider) {
    return new PushNotificationChannels(context, pushNotificationStorageProvider);
  }
}
