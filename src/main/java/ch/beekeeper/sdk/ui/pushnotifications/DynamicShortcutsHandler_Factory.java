/*
 * Builds DynamicShortcutsHandler objects from two providers: get resolves a Context and a
 * PushNotificationHelper and passes both to newInstance, which calls the constructor. The two
 * create overloads differ only in whether the incoming providers still need wrapping.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DynamicShortcutsHandler_Factory implements Factory<DynamicShortcutsHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<PushNotificationHelper> pushNotificationHelperProvider;

  public DynamicShortcutsHandler_Factory(Provider<Context> contextProvider,
      Provider<PushNotificationHelper> pushNotificationHelperProvider) {
    this.contextProvider = contextProvider;
    this.pushNotificationHelperProvider = pushNotificationHelperProvider;
  }

  @Override
  public DynamicShortcutsHandler get() {
    // Both providers are resolved on each get call, context first and helper second, matching the
    // constructor's parameter order.
    return newInstance(contextProvider.get(), pushNotificationHelperProvider.get());
  }

  public static DynamicShortcutsHandler_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PushNotificationHelper> pushNotificationHelperProvider) {
    return new DynamicShortcutsHandler_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(pushNotificationHelperProvider));
  }

  public static DynamicShortcutsHandler_Factory create(Provider<Context> contextProvider,
      Provider<PushNotificationHelper> pushNotificationHelperProvider) {
    return new DynamicShortcutsHandler_Factory(contextProvider, pushNotificationHelperProvider);
  }

  /**
   * Calls the constructor directly with already-resolved values, so it can be used without any
   * provider.
   */
  public static DynamicShortcutsHandler newInstance(Context context,
      PushNotificationHelper pushNotificationHelper) {
    return new DynamicShortcutsHandler(context, pushNotificationHelper);
  }
}
