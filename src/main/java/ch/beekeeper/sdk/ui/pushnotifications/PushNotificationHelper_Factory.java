/*
 * Produces PushNotificationHelper instances from a single Context provider, resolving the context
 * on each get and passing it to the constructor through newInstance.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PushNotificationHelper_Factory implements Factory<PushNotificationHelper> {
  private final Provider<Context> contextProvider;

  public PushNotificationHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushNotificationHelper get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps a javax.inject provider so the same constructor and field type serve both create
   * overloads.
   */
  public static PushNotificationHelper_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new PushNotificationHelper_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PushNotificationHelper_Factory create(Provider<Context> contextProvider) {
    return new PushNotificationHelper_Factory(contextProvider);
  }

  /**
   * Direct constructor call for callers that already hold a Context.
   */
  public static PushNotificationHelper newInstance(Context context) {
    return new PushNotificationHelper(context);
  }
}
