/*
 * Supplies AccountManagerProvider instances to Dagger from a provider of Context: get() pulls a
 * Context and passes it to newInstance, and the two create overloads wrap either provider kind
 * into this factory.
 */
package ch.beekeeper.sdk.core.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AccountManagerProvider_Factory implements Factory<AccountManagerProvider> {
    /**
     * Resolved anew on every get(), so this factory holds no Context of its own.
     */
    private final Provider<Context> contextProvider;

    public AccountManagerProvider_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override // javax.inject.Provider
    public AccountManagerProvider get() {
        return newInstance(this.contextProvider.get());
    }

    public static AccountManagerProvider_Factory create(javax.inject.Provider<Context> provider) {
        return new AccountManagerProvider_Factory(Providers.asDaggerProvider(provider));
    }

    public static AccountManagerProvider_Factory create(Provider<Context> provider) {
        return new AccountManagerProvider_Factory(provider);
    }

    public static AccountManagerProvider newInstance(Context context) {
        return new AccountManagerProvider(context);
    }
}
