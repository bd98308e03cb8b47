package ch.beekeeper.features.chat.usecases.unreadmarker;

import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ObserveUnreadMarkersUseCase_Factory implements Factory<ObserveUnreadMarkersUseCase> {
  private final Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider;

  public ObserveUnreadMarkersUseCase_Factory(Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    this.unreadMarkerRepositoryProvider = unreadMarkerRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public ObserveUnreadMarkersUseCase get() {
    return newInstance(unreadMarkerRepositoryProvider.get());
  }

  public static ObserveUnreadMarkersUseCase_Factory create(javax.inject.Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    return new ObserveUnreadMarkersUseCase_Factory(Providers.asDaggerProvider(unreadMarkerRepositoryProvider));
  }

  public static ObserveUnreadMarkersUseCase_Factory create(Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    return new ObserveUnreadMarkersUseCase_Factory(unreadMarkerRepositoryProvider);
  }

  public static ObserveUnreadMarkersUseCase newInstance(UnreadMarkerRepository unreadMarkerRepository) {
    return new ObserveUnreadMarkersUseCase(unreadMarkerRepository);
  }
}
