package ch.beekeeper.features.chat.xmpp.usecases;

import ch.beekeeper.sdk.core.domains.config.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CanConnectToXmppUseCase_Factory implements Factory<CanConnectToXmppUseCase> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public CanConnectToXmppUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public CanConnectToXmppUseCase get() {
    return newInstance(configRepositoryProvider.get());
  }

  public static CanConnectToXmppUseCase_Factory create(javax.inject.Provider<ConfigRepository> configRepositoryProvider) {
    return new CanConnectToXmppUseCase_Factory(Providers.asDaggerProvider(configRepositoryProvider));
  }

  public static CanConnectToXmppUseCase_Factory create(Provider<ConfigRepository> configRepositoryProvider) {
    return new CanConnectToXmppUseCase_Factory(configRepositoryProvider);
  }

  public static CanConnectToXmppUseCase newInstance(ConfigRepository configRepository) {
    return new CanConnectToXmppUseCase(configRepository);
  }
}
