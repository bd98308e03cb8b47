/*
 * Creates DeviceBiometricsImpl objects, each built from the Context that the stored provider
 * returns on that call.
 */
package ch.beekeeper.sdk.ui.pincode;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DeviceBiometricsImpl_Factory implements Factory<DeviceBiometricsImpl> {
  private final Provider<Context> contextProvider;

  public DeviceBiometricsImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceBiometricsImpl get() {
    // There is no caching here: every get constructs a new DeviceBiometricsImpl, so two callers
    // share one only if whatever wraps this factory keeps a single instance.
    return newInstance(contextProvider.get());
  }

  public static DeviceBiometricsImpl_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new DeviceBiometricsImpl_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static DeviceBiometricsImpl_Factory create(Provider<Context> contextProvider) {
    return new DeviceBiometricsImpl_Factory(contextProvider);
  }

  public static DeviceBiometricsImpl newInstance(Context context) {
    return new DeviceBiometricsImpl(context);
  }
}
