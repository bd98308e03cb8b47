/*
 * Produces SystemNotificationsCreator objects from an Android Context. Each get() reads the
 * Context provider and passes the value through newInstance to the constructor, giving a new
 * creator per call. The javax.inject create overload wraps its provider before storing it, while
 * the Dagger overload stores the provider directly.
 */
package ch.beekeeper.sdk.core.pushnotifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SystemNotificationsCreator_Factory implements Factory<SystemNotificationsCreator> {
  private final Provider<Context> contextProvider;

  public SystemNotificationsCreator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemNotificationsCreator get() {
    return newInstance(contextProvider.get());
  }

  public static SystemNotificationsCreator_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new SystemNotificationsCreator_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static SystemNotificationsCreator_Factory create(Provider<Context> contextProvider) {
    return new SystemNotificationsCreator_Factory(contextProvider);
  }

  public static SystemNotificationsCreator newInstance(Context context) {
    return new SystemNotificationsCreator(context);
  }
}
