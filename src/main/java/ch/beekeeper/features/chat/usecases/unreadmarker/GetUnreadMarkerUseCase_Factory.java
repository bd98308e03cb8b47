package ch.beekeeper.features.chat.usecases.unreadmarker;

import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetUnreadMarkerUseCase_Factory implements Factory<GetUnreadMarkerUseCase> {
  private final Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider;

  public GetUnreadMarkerUseCase_Factory(Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    this.unreadMarkerRepositoryProvider = unreadMarkerRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public GetUnreadMarkerUseCase get() {
    return newInstance(unreadMarkerRepositoryProvider.get());
  }

  public static GetUnreadMarkerUseCase_Factory create(javax.inject.Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    return new GetUnreadMarkerUseCase_Factory(Providers.asDaggerProvider(unreadMarkerRepositoryProvider));
  }

  public static GetUnreadMarkerUseCase_Factory create(Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider) {
    return new GetUnreadMarkerUseCase_Factory(unreadMarkerRepositoryProvider);
  }

  public static GetUnreadMarkerUseCase newInstance(UnreadMarkerRepository unreadMarkerRepository) {
    return new GetUnreadMarkerUseCase(unreadMarkerRepository);
  }
}
