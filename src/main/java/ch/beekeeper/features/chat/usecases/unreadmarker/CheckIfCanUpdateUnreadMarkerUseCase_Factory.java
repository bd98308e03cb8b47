package ch.beekeeper.features.chat.usecases.unreadmarker;

import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CheckIfCanUpdateUnreadMarkerUseCase_Factory implements Factory<CheckIfCanUpdateUnreadMarkerUseCase> {
  private final Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider;

  public CheckIfCanUpdateUnreadMarkerUseCase_Factory(Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    this.unreadMarkerRepositoryProvider = unreadMarkerRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public CheckIfCanUpdateUnreadMarkerUseCase get() {
    return newInstance(unreadMarkerRepositoryProvider.get());
  }

  public static CheckIfCanUpdateUnreadMarkerUseCase_Factory create(javax.inject.Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    return new CheckIfCanUpdateUnreadMarkerUseCase_Factory(Providers.asDaggerProvider(unreadMarkerRepositoryProvider));
  }

  public static CheckIfCanUpdateUnreadMarkerUseCase_Factory create(Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    return new CheckIfCanUpdateUnreadMarkerUseCase_Factory(unreadMarkerRepositoryProvider);
  }

  public static CheckIfCanUpdateUnreadMarkerUseCase newInstance(UnreadMarkerRepository unreadMarkerRepository) {
    return new CheckIfCanUpdateUnreadMarkerUseCase(unreadMarkerRepository);
  }
}
