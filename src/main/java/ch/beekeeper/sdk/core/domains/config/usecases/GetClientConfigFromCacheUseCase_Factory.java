/*
 * Produces GetClientConfigFromCacheUseCase, the type that
 * CommonGetClientConfigurationUseCase_Factory takes as its first dependency, from a config
 * repository and a coroutine dispatcher. Providers are stored at construction and resolved only
 * inside get(). Nothing is looked up until a use case is actually requested.
 */
package ch.beekeeper.sdk.core.domains.config.usecases;

import ch.beekeeper.sdk.core.domains.config.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetClientConfigFromCacheUseCase_Factory implements Factory<GetClientConfigFromCacheUseCase> {
    private final Provider<ConfigRepository> configRepositoryProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public GetClientConfigFromCacheUseCase_Factory(Provider<ConfigRepository> provider, Provider<CoroutineDispatcher> provider2) {
        this.configRepositoryProvider = provider;
        this.dispatcherProvider = provider2;
    }

    /**
     * Both providers are wrapped with Providers.asDaggerProvider, letting javax.inject callers
     * feed the same constructor as the Dagger-typed overload.
     */
    public static GetClientConfigFromCacheUseCase_Factory create(javax.inject.Provider<ConfigRepository> provider, javax.inject.Provider<CoroutineDispatcher> provider2) {
        return new GetClientConfigFromCacheUseCase_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2));
    }

    public static GetClientConfigFromCacheUseCase_Factory create(Provider<ConfigRepository> provider, Provider<CoroutineDispatcher> provider2) {
        return new GetClientConfigFromCacheUseCase_Factory(provider, provider2);
    }

    public static GetClientConfigFromCacheUseCase newInstance(ConfigRepository configRepository, CoroutineDispatcher coroutineDispatcher) {
        return new GetClientConfigFromCacheUseCase(configRepository, coroutineDispatcher);
    }

    /**
     * Each call yields a new use case. Any sharing of the repository or dispatcher depends solely
     * on what the providers return.
     */
    @Override // javax.inject.Provider
    public GetClientConfigFromCacheUseCase get() {
        return newInstance(this.configRepositoryProvider.get(), this.dispatcherProvider.get());
    }
}
