/*
 * Assembles FetchChatProfilesUseCase objects from three providers: a message repository, a profile
 * repository and the sync back-off configuration. get() resolves all three in that order and
 * forwards them to newInstance. The create overloads accept either javax.inject or Dagger
 * providers.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.features.chat.workers.sync.SyncBackOffConfiguration;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FetchChatProfilesUseCase_Factory implements Factory<FetchChatProfilesUseCase> {
  /**
   * Field order matches the argument order of the constructor and of newInstance. Because the
   * three types differ, a swapped argument fails to compile.
   */
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider;

  /**
   * Only assigns the fields, and no provider is invoked or null-checked during construction.
   */
  public FetchChatProfilesUseCase_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.syncBackOffConfigurationProvider = syncBackOffConfigurationProvider;
  }

  @Override
  public FetchChatProfilesUseCase get() {
    // Resolution runs message repository, then profile repository, then back-off configuration. An
    // exception from one leaves the later providers uncalled, and no use case is returned.
    return newInstance(messageRepositoryProvider.get(), profileRepositoryProvider.get(), syncBackOffConfigurationProvider.get());
  }

  public static FetchChatProfilesUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider,
      javax.inject.Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider) {
    // Each argument is adapted with Providers.asDaggerProvider, and positions stay aligned with
    // the constructor.
    return new FetchChatProfilesUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(profileRepositoryProvider), Providers.asDaggerProvider(syncBackOffConfigurationProvider));
  }

  public static FetchChatProfilesUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider) {
    return new FetchChatProfilesUseCase_Factory(messageRepositoryProvider, profileRepositoryProvider, syncBackOffConfigurationProvider);
  }

  /**
   * Static path that bypasses the providers, for callers holding concrete dependencies.
   */
  public static FetchChatProfilesUseCase newInstance(MessageRepository messageRepository,
      ProfileRepository profileRepository, SyncBackOffConfiguration syncBackOffConfiguration) {
    return new FetchChatProfilesUseCase(messageRepository, profileRepository, syncBackOffConfiguration);
  }
}
