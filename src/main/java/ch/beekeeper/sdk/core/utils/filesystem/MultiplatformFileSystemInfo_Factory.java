/*
 * Supplies MultiplatformFileSystemInfo instances to Dagger; get() resolves the held Context
 * provider and forwards the result to newInstance, the only place here that calls the constructor.
 */
package ch.beekeeper.sdk.core.utils.filesystem;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MultiplatformFileSystemInfo_Factory implements Factory<MultiplatformFileSystemInfo> {
    /**
     * Set once in the constructor and read on every get(); the factory keeps no built instance.
     */
    private final Provider<Context> contextProvider;

    public MultiplatformFileSystemInfo_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override // javax.inject.Provider
    public MultiplatformFileSystemInfo get() {
        return newInstance(this.contextProvider.get());
    }

    public static MultiplatformFileSystemInfo_Factory create(javax.inject.Provider<Context> provider) {
        // The javax.inject overload adapts its argument with Providers.asDaggerProvider before
        // construction.
        return new MultiplatformFileSystemInfo_Factory(Providers.asDaggerProvider(provider));
    }

    public static MultiplatformFileSystemInfo_Factory create(Provider<Context> provider) {
        return new MultiplatformFileSystemInfo_Factory(provider);
    }

    public static MultiplatformFileSystemInfo newInstance(Context context) {
        return new MultiplatformFileSystemInfo(context);
    }
}
