/*
 * Supplies DeviceBiometrics to Dagger. On every get() it passes the Context from its single
 * provider to UIModule.provideDeviceBiometrics, and the factory itself caches nothing.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import android.content.Context;

import ch.beekeeper.sdk.ui.pincode.DeviceBiometrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UIModule_ProvideDeviceBiometricsFactory implements Factory<DeviceBiometrics> {
  private final Provider<Context> contextProvider;

  public UIModule_ProvideDeviceBiometricsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceBiometrics get() {
    // The Context is fetched fresh on each call and is not kept by the factory.
    return provideDeviceBiometrics(contextProvider.get());
  }

  public static UIModule_ProvideDeviceBiometricsFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // Adapts the javax.inject provider so that both create overloads store a
    // dagger.internal.Provider.
    return new UIModule_ProvideDeviceBiometricsFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static UIModule_ProvideDeviceBiometricsFactory create(Provider<Context> contextProvider) {
    return new UIModule_ProvideDeviceBiometricsFactory(contextProvider);
  }

  public static DeviceBiometrics provideDeviceBiometrics(Context context) {
    // A null return from the module method is turned into a NullPointerException rather than
    // handed on.
    return Preconditions.checkNotNullFromProvides(UIModule.provideDeviceBiometrics(context));
  }
}
