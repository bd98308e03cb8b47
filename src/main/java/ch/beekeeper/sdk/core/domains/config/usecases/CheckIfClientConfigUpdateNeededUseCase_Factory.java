/*
 * Builds CheckIfClientConfigUpdateNeededUseCase objects for Dagger from a single provider of
 * ConfigRepository. The provider is stored once at construction and read only when get() runs.
 * Each get() call therefore asks it for a repository and returns a new use case wrapping that
 * repository.
 */
package ch.beekeeper.sdk.core.domains.config.usecases;

import ch.beekeeper.sdk.core.domains.config.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CheckIfClientConfigUpdateNeededUseCase_Factory implements Factory<CheckIfClientConfigUpdateNeededUseCase> {
    private final Provider<ConfigRepository> configRepositoryProvider;

    public CheckIfClientConfigUpdateNeededUseCase_Factory(Provider<ConfigRepository> provider) {
        this.configRepositoryProvider = provider;
    }

    /**
     * Adapts a plain javax.inject provider to Dagger's own Provider type, so both kinds of caller
     * end up in the same constructor.
     */
    public static CheckIfClientConfigUpdateNeededUseCase_Factory create(javax.inject.Provider<ConfigRepository> provider) {
        return new CheckIfClientConfigUpdateNeededUseCase_Factory(Providers.asDaggerProvider(provider));
    }

    public static CheckIfClientConfigUpdateNeededUseCase_Factory create(Provider<ConfigRepository> provider) {
        return new CheckIfClientConfigUpdateNeededUseCase_Factory(provider);
    }

    public static CheckIfClientConfigUpdateNeededUseCase newInstance(ConfigRepository configRepository) {
        return new CheckIfClientConfigUpdateNeededUseCase(configRepository);
    }

    @Override // javax.inject.Provider
    public CheckIfClientConfigUpdateNeededUseCase get() {
        return newInstance(this.configRepositoryProvider.get());
    }
}
