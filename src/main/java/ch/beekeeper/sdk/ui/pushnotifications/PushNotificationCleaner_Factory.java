/*
 * Assembles PushNotificationCleaner objects from four dependencies held as providers: a Context,
 * PushNotificationChannels, PushNotificationStorage and DynamicShortcutsHandler. get resolves
 * three of them immediately and forwards the storage provider unresolved, so the cleaner receives
 * a way to obtain storage later instead of an instance. The create overloads differ only in
 * whether javax.inject providers need wrapping first.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PushNotificationCleaner_Factory implements Factory<PushNotificationCleaner> {
  private final Provider<Context> contextProvider;

  private final Provider<PushNotificationChannels> pushNotificationChannelsProvider;

  /**
   * Never called inside this factory; it is passed on to the cleaner itself.
   */
  private final Provider<PushNotificationStorage> pushNotificationStorageProvider;

  private final Provider<DynamicShortcutsHandler> dynamicShortcutsHandlerProvider;

  public PushNotificationCleaner_Factory(Provider<Context> contextProvider,
      Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      Provider<PushNotificationStorage> pushNotificationStorageProvider,
      Provider<DynamicShortcutsHandler> dynamicShortcutsHandlerProvider) {
    this.contextProvider = contextProvider;
    this.pushNotificationChannelsProvider = pushNotificationChannelsProvider;
    this.pushNotificationStorageProvider = pushNotificationStorageProvider;
    this.dynamicShortcutsHandlerProvider = dynamicShortcutsHandlerProvider;
  }

  @Override
  public PushNotificationCleaner get() {
    // Resolution order is context, channels, then shortcuts handler; each get call asks those
    // three providers again and builds a new cleaner.
    return newInstance(contextProvider.get(), pushNotificationChannelsProvider.get(), pushNotificationStorageProvider, dynamicShortcutsHandlerProvider.get());
  }

  public static PushNotificationCleaner_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      javax.inject.Provider<PushNotificationStorage> pushNotificationStorageProvider,
      javax.inject.Provider<DynamicShortcutsHandler> dynamicShortcutsHandlerProvider) {
    // Each of the four javax.inject providers is wrapped separately, in the same order as the
    // constructor parameters.
    return new PushNotificationCleaner_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(pushNotificationChannelsProvider), Providers.asDaggerProvider(pushNotificationStorageProvider), Providers.asDaggerProvider(dynamicShortcutsHandlerProvider));
  }

  public static PushNotificationCleaner_Factory create(Provider<Context> contextProvider,
      Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      Provider<PushNotificationStorage> pushNotificationStorageProvider,
      Provider<DynamicShortcutsHandler> dynamicShortcutsHandlerProvider) {
    return new PushNotificationCleaner_Factory(contextProvider, pushNotificationChannelsProvider, pushNotificationStorageProvider, dynamicShortcutsHandlerProvider);
  }

  /**
   * Mixed signature of three already-resolved values plus one provider, matching the cleaner's
   * constructor; callers using this directly must supply a provider for storage, not a storage
   * instance.
   */
  public static PushNotificationCleaner newInstance(Context context,
      PushNotificationChannels pushNotificationChannels,
      javax.inject.Provider<PushNotificationStorage> pushNotificationStorageProvider,
      DynamicShortcutsHandler dynamicShortcutsHandler) {
    return new PushNotificationCleaner(context, pushNotificationChannels, pushNotificationStorageProvider, dynamicShortcutsHandler);
  }
}
