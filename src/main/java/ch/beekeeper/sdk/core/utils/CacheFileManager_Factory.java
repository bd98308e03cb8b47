/*
 * Builds CacheFileManager objects for Dagger, taking the Context from the held provider each time
 * get() runs and handing it to the constructor through newInstance.
 */
package ch.beekeeper.sdk.core.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CacheFileManager_Factory implements Factory<CacheFileManager> {
    private final Provider<Context> contextProvider;

    public CacheFileManager_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override // javax.inject.Provider
    public CacheFileManager get() {
        return newInstance(this.contextProvider.get());
    }

    /**
     * Accepts a javax.inject provider and converts it with Providers.asDaggerProvider, so both
     * provider types end up in the same field.
     */
    public static CacheFileManager_Factory create(javax.inject.Provider<Context> provider) {
        return new CacheFileManager_Factory(Providers.asDaggerProvider(provider));
    }

    public static CacheFileManager_Factory create(Provider<Context> provider) {
        return new CacheFileManager_Factory(provider);
    }

    public static CacheFileManager newInstance(Context context) {
        return new CacheFileManager(context);
    }
}
