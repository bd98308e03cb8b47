/*
 * Builds GetTenantFQDNUseCase objects for Dagger from a single ConfigRepository dependency, taking
 * the repository from its provider each time get() runs and handing it to the constructor.
 */
package ch.beekeeper.sdk.ui.domains.user.usecases;

import ch.beekeeper.sdk.core.domains.config.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetTenantFQDNUseCase_Factory implements Factory<GetTenantFQDNUseCase> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public GetTenantFQDNUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public GetTenantFQDNUseCase get() {
    // Every call constructs a fresh use case. Whether the repository is shared across calls
    // depends only on how the supplied provider is scoped.
    return newInstance(configRepositoryProvider.get());
  }

  public static GetTenantFQDNUseCase_Factory create(
      javax.inject.Provider<ConfigRepository> configRepositoryProvider) {
    return new GetTenantFQDNUseCase_Factory(Providers.asDaggerProvider(configRepositoryProvider));
  }

  public static GetTenantFQDNUseCase_Factory create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new GetTenantFQDNUseCase_Factory(configRepositoryProvider);
  }

  public static GetTenantFQDNUseCase newInstance(ConfigRepository configRepository) {
    return new GetTenantFQDNUseCase(configRepository);
  }
}
