/*
 * Builds DeviceUtilsImpl objects for Dagger: get() takes a Context from the stored provider each
 * time and hands it to newInstance, which yields a new instance per call.
 */
package ch.beekeeper.sdk.ui.utils.device;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DeviceUtilsImpl_Factory implements Factory<DeviceUtilsImpl> {
  private final Provider<Context> contextProvider;

  public DeviceUtilsImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceUtilsImpl get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Converts a javax.inject provider with Providers.asDaggerProvider and then uses the same
   * constructor as the overload that takes a Dagger provider.
   */
  public static DeviceUtilsImpl_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new DeviceUtilsImpl_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static DeviceUtilsImpl_Factory create(Provider<Context> contextProvider) {
    return new DeviceUtilsImpl_Factory(contextProvider);
  }

  public static DeviceUtilsImpl newInstance(Context context) {
    return new DeviceUtilsImpl(context);
  }
}
