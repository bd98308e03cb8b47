/*
 * Supplies CommonGetClientConfigurationUseCase instances by combining a cached-config use case
 * with the feature flags. Both come from providers that are held and only queried in get(). The
 * static create overloads wrap or pass through those providers. newInstance takes ready objects,
 * so other code can build the use case without any provider at all.
 */
package ch.beekeeper.sdk.core.domains.config.usecases;

import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CommonGetClientConfigurationUseCase_Factory implements Factory<CommonGetClientConfigurationUseCase> {
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<GetClientConfigFromCacheUseCase> getClientConfigFromCacheUseCaseProvider;

    /**
     * Parameter order is cache use case first, feature flags second, which differs from the field
     * declaration order. Callers must follow this parameter list.
     */
    public CommonGetClientConfigurationUseCase_Factory(Provider<GetClientConfigFromCacheUseCase> provider, Provider<FeatureFlags> provider2) {
        this.getClientConfigFromCacheUseCaseProvider = provider;
        this.featureFlagsProvider = provider2;
    }

    public static CommonGetClientConfigurationUseCase_Factory create(javax.inject.Provider<GetClientConfigFromCacheUseCase> provider, javax.inject.Provider<FeatureFlags> provider2) {
        return new CommonGetClientConfigurationUseCase_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2));
    }

    public static CommonGetClientConfigurationUseCase_Factory create(Provider<GetClientConfigFromCacheUseCase> provider, Provider<FeatureFlags> provider2) {
        return new CommonGetClientConfigurationUseCase_Factory(provider, provider2);
    }

    public static CommonGetClientConfigurationUseCase newInstance(GetClientConfigFromCacheUseCase getClientConfigFromCacheUseCase, FeatureFlags featureFlags) {
        return new CommonGetClientConfigurationUseCase(getClientConfigFromCacheUseCase, featureFlags);
    }

    @Override // javax.inject.Provider
    public CommonGetClientConfigurationUseCase get() {
        // Providers are called left to right, cache use case first, each time get() runs, so a
        // fresh pair is requested for every use case built.
        return newInstance(this.getClientConfigFromCacheUseCaseProvider.get(), this.featureFlagsProvider.get());
    }
}
