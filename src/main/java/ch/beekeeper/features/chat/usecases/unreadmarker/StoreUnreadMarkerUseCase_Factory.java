package ch.beekeeper.features.chat.usecases.unreadmarker;

import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StoreUnreadMarkerUseCase_Factory implements Factory<StoreUnreadMarkerUseCase> {
  private final Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider;

  public StoreUnreadMarkerUseCase_Factory(Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    this.unreadMarkerRepositoryProvider = unreadMarkerRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public StoreUnreadMarkerUseCase get() {
    return newInstance(unreadMarkerRepositoryProvider.get());
  }

  public static StoreUnreadMarkerUseCase_Factory create(javax.inject.Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    return new StoreUnreadMarkerUseCase_Factory(Providers.asDaggerProvider(unreadMarkerRepositoryProvider));
  }

  public static StoreUnreadMarkerUseCase_Factory create(Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    return new StoreUnreadMarkerUseCase_Factory(unreadMarkerRepositoryProvider);
  }

  public static StoreUnreadMarkerUseCase newInstance(UnreadMarkerRepository unreadMarkerRepository) {
    return new StoreUnreadMarkerUseCase(unreadMarkerRepository);
  }
}
