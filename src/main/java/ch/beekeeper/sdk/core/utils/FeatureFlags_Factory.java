/*
 * Creates FeatureFlags for Dagger from a provider of UserPreferences; get() resolves the
 * preferences and delegates to newInstance, which can also be called directly with an instance.
 */
package ch.beekeeper.sdk.core.utils;

import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FeatureFlags_Factory implements Factory<FeatureFlags> {
    private final Provider<UserPreferences> preferencesProvider;

    public FeatureFlags_Factory(Provider<UserPreferences> provider) {
        this.preferencesProvider = provider;
    }

    @Override // javax.inject.Provider
    public FeatureFlags get() {
        // No instance is kept here, so each call yields a fresh FeatureFlags bound to whatever
        // UserPreferences the provider returns at that moment.
        return newInstance(this.preferencesProvider.get());
    }

    public static FeatureFlags_Factory create(javax.inject.Provider<UserPreferences> provider) {
        return new FeatureFlags_Factory(Providers.asDaggerProvider(provider));
    }

    public static FeatureFlags_Factory create(Provider<UserPreferences> provider) {
        return new FeatureFlags_Factory(provider);
    }

    public static FeatureFlags newInstance(UserPreferences userPreferences) {
        return new FeatureFlags(userPreferences);
    }
}
