/*
 * Gives Dagger AppLifecycleObserver objects, which take no dependencies, from one factory instance
 * shared by all create() callers.
 */
package ch.beekeeper.sdk.core.utils.lifecycle;

import dagger.internal.Factory;

public final class AppLifecycleObserver_Factory implements Factory<AppLifecycleObserver> {

    private static final class InstanceHolder {
        static final AppLifecycleObserver_Factory INSTANCE = new AppLifecycleObserver_Factory();
    }

    @Override // javax.inject.Provider
    public AppLifecycleObserver get() {
        // Returns a new observer on each call; only the factory is shared.
        return newInstance();
    }

    public static AppLifecycleObserver_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AppLifecycleObserver newInstance() {
        return new AppLifecycleObserver();
    }
}
