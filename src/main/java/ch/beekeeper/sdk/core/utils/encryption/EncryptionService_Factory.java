/*
 * Produces EncryptionService objects for Dagger from a Context provider, either through get() or
 * directly through the static newInstance.
 */
package ch.beekeeper.sdk.core.utils.encryption;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EncryptionService_Factory implements Factory<EncryptionService> {
    private final Provider<Context> contextProvider;

    public EncryptionService_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override // javax.inject.Provider
    public EncryptionService get() {
        // The provider is queried on every call and the result is not stored, so repeated calls
        // construct separate EncryptionService objects.
        return newInstance(this.contextProvider.get());
    }

    public static EncryptionService_Factory create(javax.inject.Provider<Context> provider) {
        // Adapts the javax.inject provider first, then behaves like the overload below.
        return new EncryptionService_Factory(Providers.asDaggerProvider(provider));
    }

    public static EncryptionService_Factory create(Provider<Context> provider) {
        return new EncryptionService_Factory(provider);
    }

    public static EncryptionService newInstance(Context context) {
        return new EncryptionService(context);
    }
}
