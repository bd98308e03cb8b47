package ch.beekeeper.features.chat.usecases.unreadmarker;

import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FetchAndStoreUnreadMarkerUseCase_Factory implements Factory<FetchAndStoreUnreadMarkerUseCase> {
  private final Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider;

  public FetchAndStoreUnreadMarkerUseCase_Factory(Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    this.unreadMarkerRepositoryProvider = unreadMarkerRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public FetchAndStoreUnreadMarkerUseCase get() {
    return newInstance(unreadMarkerRepositoryProvider.get());
  }

  public static FetchAndStoreUnreadMarkerUseCase_Factory create(javax.inject.Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    return new FetchAndStoreUnreadMarkerUseCase_Factory(Providers.asDaggerProvider(unreadMarkerRepositoryProvider));
  }

  public static FetchAndStoreUnreadMarkerUseCase_Factory create(Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    return new FetchAndStoreUnreadMarkerUseCase_Factory(unreadMarkerRepositoryProvider);
  }

  public static FetchAndStoreUnreadMarkerUseCase newInstance(UnreadMarkerRepository unreadMarkerRepository) {
    return new FetchAndStoreUnreadMarkerUseCase(unreadMarkerRepository);
  }
}
