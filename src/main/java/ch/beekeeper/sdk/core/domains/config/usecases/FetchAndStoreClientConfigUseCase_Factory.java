/*
 * Creates FetchAndStoreClientConfigUseCase, which depends on three other config use cases from
 * this package (fetch, store and update check) plus a coroutine dispatcher. Each dependency
 * arrives as a provider and is kept unchanged in a final field. It is resolved only inside get(),
 * so whatever stands behind those providers is built when a use case is requested, not when the
 * factory is made. newInstance is the one place that calls the use case constructor, used by get()
 * and open to direct callers.
 */
package ch.beekeeper.sdk.core.domains.config.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FetchAndStoreClientConfigUseCase_Factory implements Factory<FetchAndStoreClientConfigUseCase> {
    private final Provider<CheckIfClientConfigUpdateNeededUseCase> checkIfClientConfigUpdateNeededUseCaseProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<FetchClientConfigUseCase> fetchClientConfigUseCaseProvider;
    private final Provider<StoreClientConfigUseCase> storeClientConfigUseCaseProvider;

    /**
     * The parameter order fetch, store, check, dispatcher is what create and get() rely on; the
     * field declaration order is unrelated to it. No null checks happen here, so a null provider
     * only surfaces as a NullPointerException when get() dereferences it.
     */
    public FetchAndStoreClientConfigUseCase_Factory(Provider<FetchClientConfigUseCase> provider, Provider<StoreClientConfigUseCase> provider2, Provider<CheckIfClientConfigUpdateNeededUseCase> provider3, Provider<CoroutineDispatcher> provider4) {
        this.fetchClientConfigUseCaseProvider = provider;
        this.storeClientConfigUseCaseProvider = provider2;
        this.checkIfClientConfigUpdateNeededUseCaseProvider = provider3;
        this.dispatcherProvider = provider4;
    }

    public static FetchAndStoreClientConfigUseCase_Factory create(javax.inject.Provider<FetchClientConfigUseCase> provider, javax.inject.Provider<StoreClientConfigUseCase> provider2, javax.inject.Provider<CheckIfClientConfigUpdateNeededUseCase> provider3, javax.inject.Provider<CoroutineDispatcher> provider4) {
        return new FetchAndStoreClientConfigUseCase_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4));
    }

    public static FetchAndStoreClientConfigUseCase_Factory create(Provider<FetchClientConfigUseCase> provider, Provider<StoreClientConfigUseCase> provider2, Provider<CheckIfClientConfigUpdateNeededUseCase> provider3, Provider<CoroutineDispatcher> provider4) {
        return new FetchAndStoreClientConfigUseCase_Factory(provider, provider2, provider3, provider4);
    }

    public static FetchAndStoreClientConfigUseCase newInstance(FetchClientConfigUseCase fetchClientConfigUseCase, StoreClientConfigUseCase storeClientConfigUseCase, CheckIfClientConfigUpdateNeededUseCase checkIfClientConfigUpdateNeededUseCase, CoroutineDispatcher coroutineDispatcher) {
        return new FetchAndStoreClientConfigUseCase(fetchClientConfigUseCase, storeClientConfigUseCase, checkIfClientConfigUpdateNeededUseCase, coroutineDispatcher);
    }

    @Override // javax.inject.Provider
    public FetchAndStoreClientConfigUseCase get() {
        // Arguments are evaluated left to right, so providers are queried in constructor order. If
        // one throws, the later ones are not called and no use case is built.
        return newInstance(this.fetchClientConfigUseCaseProvider.get(), this.storeClientConfigUseCaseProvider.get(), this.checkIfClientConfigUpdateNeededUseCaseProvider.get(), this.dispatcherProvider.get());
    }
}
