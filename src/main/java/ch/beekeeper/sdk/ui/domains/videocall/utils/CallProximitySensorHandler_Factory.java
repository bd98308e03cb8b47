/*
 * Builds CallProximitySensorHandler objects for Dagger. On each get() call it takes a Context from
 * the stored provider and passes it to the constructor through newInstance.
 */
package ch.beekeeper.sdk.ui.domains.videocall.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CallProximitySensorHandler_Factory implements Factory<CallProximitySensorHandler> {
  private final Provider<Context> contextProvider;

  public CallProximitySensorHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CallProximitySensorHandler get() {
    // The Context is requested again on every call and no handler is cached here. Whether two
    // handlers share a Context depends only on how the provider is bound.
    return newInstance(contextProvider.get());
  }

  public static CallProximitySensorHandler_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // Providers.asDaggerProvider wraps the javax.inject provider, so both create overloads end in
    // the same constructor with a dagger.internal.Provider.
    return new CallProximitySensorHandler_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static CallProximitySensorHandler_Factory create(
      Provider<Context> contextProvider) {
    return new CallProximitySensorHandler_Factory(contextProvider);
  }

  /**
   * Static, so a caller that already holds a Context can build a handler without a provider.
   */
  public static CallProximitySensorHandler newInstance(Context context) {
    return new CallProximitySensorHandler(context);
  }
}
