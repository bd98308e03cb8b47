/*
 * Provides FetchPublicTenantConfigUseCase, which needs only a config repository and a coroutine
 * dispatcher. Both arrive as providers kept in final fields. get() resolves them in that order and
 * passes them to newInstance, producing a separate use case on each call.
 */
package ch.beekeeper.sdk.core.domains.config.usecases;

import ch.beekeeper.sdk.core.domains.config.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FetchPublicTenantConfigUseCase_Factory implements Factory<FetchPublicTenantConfigUseCase> {
    private final Provider<ConfigRepository> configRepositoryProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Parameters must come repository first and dispatcher second. The two create overloads
     * forward them in the same order after any wrapping.
     */
    public FetchPublicTenantConfigUseCase_Factory(Provider<ConfigRepository> provider, Provider<CoroutineDispatcher> provider2) {
        this.configRepositoryProvider = provider;
        this.dispatcherProvider = provider2;
    }

    public static FetchPublicTenantConfigUseCase_Factory create(javax.inject.Provider<ConfigRepository> provider, javax.inject.Provider<CoroutineDispatcher> provider2) {
        return new FetchPublicTenantConfigUseCase_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2));
    }

    public static FetchPublicTenantConfigUseCase_Factory create(Provider<ConfigRepository> provider, Provider<CoroutineDispatcher> provider2) {
        return new FetchPublicTenantConfigUseCase_Factory(provider, provider2);
    }

    /**
     * Lets callers that already hold a concrete repository and dispatcher build the use case
     * without wrapping them in providers.
     */
    public static FetchPublicTenantConfigUseCase newInstance(ConfigRepository configRepository, CoroutineDispatcher coroutineDispatcher) {
        return new FetchPublicTenantConfigUseCase(configRepository, coroutineDispatcher);
    }

    @Override // javax.inject.Provider
    public FetchPublicTenantConfigUseCase get() {
        return newInstance(this.configRepositoryProvider.get(), this.dispatcherProvider.get());
    }
}
