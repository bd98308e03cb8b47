/*
 * Supplies FileUtilsImpl to Dagger: get() reads a Context from the stored provider and passes it
 * to the constructor via newInstance.
 */
package ch.beekeeper.sdk.core.utils.file;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileUtilsImpl_Factory implements Factory<FileUtilsImpl> {
    private final Provider<Context> contextProvider;

    public FileUtilsImpl_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override // javax.inject.Provider
    public FileUtilsImpl get() {
        // Each call builds a new FileUtilsImpl; the factory itself does no caching.
        return newInstance(this.contextProvider.get());
    }

    public static FileUtilsImpl_Factory create(javax.inject.Provider<Context> provider) {
        // Adapts a javax.inject provider so it can fill the dagger.internal field.
        return new FileUtilsImpl_Factory(Providers.asDaggerProvider(provider));
    }

    public static FileUtilsImpl_Factory create(Provider<Context> provider) {
        return new FileUtilsImpl_Factory(provider);
    }

    public static FileUtilsImpl newInstance(Context context) {
        return new FileUtilsImpl(context);
    }
}
