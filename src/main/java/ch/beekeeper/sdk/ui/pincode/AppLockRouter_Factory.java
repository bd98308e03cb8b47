/*
 * Produces AppLockRouter objects, each wrapping an AppLockController taken from the stored
 * provider.
 */
package ch.beekeeper.sdk.ui.pincode;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppLockRouter_Factory implements Factory<AppLockRouter> {
  private final Provider<AppLockController> appLockControllerProvider;

  public AppLockRouter_Factory(Provider<AppLockController> appLockControllerProvider) {
    this.appLockControllerProvider = appLockControllerProvider;
  }

  @Override
  public AppLockRouter get() {
    // A new router is made on every call. The controller it gets is whatever the provider returns
    // for that call. For example, if the provider is AppLockController_Factory itself, each router
    // gets its own new controller.
    return newInstance(appLockControllerProvider.get());
  }

  public static AppLockRouter_Factory create(
      javax.inject.Provider<AppLockController> appLockControllerProvider) {
    return new AppLockRouter_Factory(Providers.asDaggerProvider(appLockControllerProvider));
  }

  public static AppLockRouter_Factory create(
      Provider<AppLockController> appLockControllerProvider) {
    return new AppLockRouter_Factory(appLockControllerProvider);
  }

  public static AppLockRouter newInstance(AppLockController appLockController) {
    return new AppLockRouter(appLockController);
  }
}
