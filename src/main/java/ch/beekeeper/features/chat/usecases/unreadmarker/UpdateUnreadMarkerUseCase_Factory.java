package ch.beekeeper.features.chat.usecases.unreadmarker;

import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UpdateUnreadMarkerUseCase_Factory implements Factory<UpdateUnreadMarkerUseCase> {
  private final Provider<CheckIfCanUpdateUnreadMarkerUseCase> checkIfCanUpdateUnreadMarkerUseCaseProvider;

  private final Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider;

  public UpdateUnreadMarkerUseCase_Factory(Provider<CheckIfCanUpdateUnreadMarkerUseCase> checkIfCanUpdateUnreadMarkerUseCaseProvider,
      Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    this.checkIfCanUpdateUnreadMarkerUseCaseProvider = checkIfCanUpdateUnreadMarkerUseCaseProvider;
    this.unreadMarkerRepositoryProvider = unreadMarkerRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public UpdateUnreadMarkerUseCase get() {
    return newInstance(checkIfCanUpdateUnreadMarkerUseCaseProvider.get(), unreadMarkerRepositoryProvider.get());
  }

  public static UpdateUnreadMarkerUseCase_Factory create(javax.inject.Provider<CheckIfCanUpdateUnreadMarkerUseCase> checkIfCanUpdateUnreadMarkerUseCaseProvider,
      javax.inject.Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    return new UpdateUnreadMarkerUseCase_Factory(Providers.asDaggerProvider(checkIfCanUpdateUnreadMarkerUseCaseProvider), Providers.asDaggerProvider(unreadMarkerRepositoryProvider));
  }

  public static UpdateUnreadMarkerUseCase_Factory create(Provider<CheckIfCanUpdateUnreadMarkerUseCase> checkIfCanUpdateUnreadMarkerUseCaseProvider,
      Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    return new UpdateUnreadMarkerUseCase_Factory(checkIfCanUpdateUnreadMarkerUseCaseProvider, unreadMarkerRepositoryProvider);
  }

  public static UpdateUnreadMarkerUseCase newInstance(CheckIfCanUpdateUnreadMarkerUseCase checkIfCanUpdateUnreadMarkerUseCase, UnreadMarkerRepository unreadMarkerRepository) {
    return new UpdateUnreadMarkerUseCase(checkIfCanUpdateUnreadMarkerUseCase, unreadMarkerRepository);
  }
}
