/*
 * Builds StoreClientConfigUseCase, one of the three use cases
 * FetchAndStoreClientConfigUseCase_Factory needs, from a config repository and a coroutine
 * dispatcher. The two providers are fixed at construction. get() asks each for a value and passes
 * both to newInstance, so the factory holds no per-call state.
 */
package ch.beekeeper.sdk.core.domains.config.usecases;

import ch.beekeeper.sdk.core.domains.config.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StoreClientConfigUseCase_Factory implements Factory<StoreClientConfigUseCase> {
    private final Provider<ConfigRepository> configRepositoryProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public StoreClientConfigUseCase_Factory(Provider<ConfigRepository> provider, Provider<CoroutineDispatcher> provider2) {
        this.configRepositoryProvider = provider;
        this.dispatcherProvider = provider2;
    }

    /**
     * javax.inject providers are converted to Dagger providers here; the overload below skips that
     * step.
     */
    public static StoreClientConfigUseCase_Factory create(javax.inject.Provider<ConfigRepository> provider, javax.inject.Provider<CoroutineDispatcher> provider2) {
        return new StoreClientConfigUseCase_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2));
    }

    public static StoreClientConfigUseCase_Factory create(Provider<ConfigRepository> provider, Provider<CoroutineDispatcher> provider2) {
        return new StoreClientConfigUseCase_Factory(provider, provider2);
    }

    public static StoreClientConfigUseCase newInstance(ConfigRepository configRepository, CoroutineDispatcher coroutineDispatcher) {
        return new StoreClientConfigUseCase(configRepository, coroutineDispatcher);
    }

    /**
     * The repository is resolved before the dispatcher because Java evaluates arguments left to
     * right.
     */
    @Override // javax.inject.Provider
    public StoreClientConfigUseCase get() {
        return newInstance(this.configRepositoryProvider.get(), this.dispatcherProvider.get());
    }
}
