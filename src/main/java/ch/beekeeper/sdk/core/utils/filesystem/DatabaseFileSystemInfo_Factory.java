/*
 * Creates DatabaseFileSystemInfo for Dagger from a provider of Context, either via get() or by
 * calling newInstance with a Context directly.
 */
package ch.beekeeper.sdk.core.utils.filesystem;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DatabaseFileSystemInfo_Factory implements Factory<DatabaseFileSystemInfo> {
    private final Provider<Context> contextProvider;

    public DatabaseFileSystemInfo_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override // javax.inject.Provider
    public DatabaseFileSystemInfo get() {
        // The Context is fetched at call time rather than at construction, so building the factory
        // does not touch the provider.
        return newInstance(this.contextProvider.get());
    }

    public static DatabaseFileSystemInfo_Factory create(javax.inject.Provider<Context> provider) {
        // Wraps the javax.inject provider with Providers.asDaggerProvider and then matches the
        // other overload.
        return new DatabaseFileSystemInfo_Factory(Providers.asDaggerProvider(provider));
    }

    public static DatabaseFileSystemInfo_Factory create(Provider<Context> provider) {
        return new DatabaseFileSystemInfo_Factory(provider);
    }

    public static DatabaseFileSystemInfo newInstance(Context context) {
        return new DatabaseFileSystemInfo(context);
    }
}
