package ch.beekeeper.features.chat.xmpp.usecases;

import ch.beekeeper.sdk.core.domains.config.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetXMPPConfigUseCase_Factory implements Factory<GetXMPPConfigUseCase> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public GetXMPPConfigUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public GetXMPPConfigUseCase get() {
    return newInstance(configRepositoryProvider.get());
  }

  public static GetXMPPConfigUseCase_Factory create(javax.inject.Provider<ConfigRepository> configRepositoryProvider) {
    return new GetXMPPConfigUseCase_Factory(Providers.asDaggerProvider(configRepositoryProvider));
  }

  public static GetXMPPConfigUseCase_Factory create(Provider<ConfigRepository> configRepositoryProvider) {
    return new GetXMPPConfigUseCase_Factory(configRepositoryProvider);
  }

  public static GetXMPPConfigUseCase newInstance(ConfigRepository configRepository) {
    return new GetXMPPConfigUseCase(configRepository);
  }
}
