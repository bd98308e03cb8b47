/*
 * Wraps ActivityAuthManager_Factory so callers see only the create method of the assisted factory
 * interface. It also exposes that wrapper as a provider.
 */
package ch.beekeeper.sdk.ui.activities;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Bridges the ActivityAuthManagerFactory interface to ActivityAuthManager_Factory, which takes the
 * activity and its listener at call time.
 */
public final class ActivityAuthManagerFactory_Impl implements ActivityAuthManagerFactory {
  private final ActivityAuthManager_Factory delegateFactory;

  /**
   * Package-private: instances come from the static create methods.
   */
  ActivityAuthManagerFactory_Impl(ActivityAuthManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ActivityAuthManager create(Activity activity,
      ActivityAuthManager.EventListener activityAuthEventListener) {
    return delegateFactory.get(activity, activityAuthEventListener);
  }

  public static Provider<ActivityAuthManagerFactory> create(
      ActivityAuthManager_Factory delegateFactory) {
    // InstanceFactory returns this one wrapper on every get(), so all injections share it. This
    // method and createFactoryProvider differ only in the Provider type they return.
    return InstanceFactory.create(new ActivityAuthManagerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ActivityAuthManagerFactory> createFactoryProvider(
      ActivityAuthManager_Factory delegateFactory) {
    return InstanceFactory.create(new ActivityAuthManagerFactory_Impl(delegateFactory));
  }
}
