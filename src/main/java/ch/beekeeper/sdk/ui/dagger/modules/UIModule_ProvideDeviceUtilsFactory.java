/*
 * Supplies DeviceUtils to Dagger. Each get() resolves the Context provider and passes the result
 * to UIModule.provideDeviceUtils, with no instance kept between calls.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import android.content.Context;

import ch.beekeeper.sdk.ui.utils.device.DeviceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UIModule_ProvideDeviceUtilsFactory implements Factory<DeviceUtils> {
  private final Provider<Context> contextProvider;

  public UIModule_ProvideDeviceUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceUtils get() {
    // A new module call happens per get(), so any reuse of DeviceUtils has to come from a caching
    // wrapper outside this factory.
    return provideDeviceUtils(contextProvider.get());
  }

  public static UIModule_ProvideDeviceUtilsFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // The javax.inject provider is wrapped so that it matches the stored field type.
    return new UIModule_ProvideDeviceUtilsFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static UIModule_ProvideDeviceUtilsFactory create(Provider<Context> contextProvider) {
    return new UIModule_ProvideDeviceUtilsFactory(contextProvider);
  }

  public static DeviceUtils provideDeviceUtils(Context context) {
    // Throws a NullPointerException if UIModule.provideDeviceUtils returns null.
    return Preconditions.checkNotNullFromProvides(UIModule.provideDeviceUtils(context));
  }
}
