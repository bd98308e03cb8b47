/*
 * Builds FetchRedDotUseCase objects for Dagger: the factory keeps one RedDotRepository provider,
 * and each get() resolves it and passes the repository to the use case constructor through
 * newInstance.
 */
package ch.beekeeper.features.chat.utils.bottomnavigation.usecases;

import ch.beekeeper.features.chat.data.repositories.RedDotRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FetchRedDotUseCase_Factory implements Factory<FetchRedDotUseCase> {
  private final Provider<RedDotRepository> redDotRepositoryProvider;

  public FetchRedDotUseCase_Factory(Provider<RedDotRepository> redDotRepositoryProvider) {
    this.redDotRepositoryProvider = redDotRepositoryProvider;
  }

  @Override
  public FetchRedDotUseCase get() {
    // Every call constructs a new use case, and whether the repository is shared between those use
    // cases depends on how its provider is bound.
    return newInstance(redDotRepositoryProvider.get());
  }

  /**
   * This overload wraps a javax.inject provider, so the stored field is a Dagger provider
   * whichever overload is used.
   */
  public static FetchRedDotUseCase_Factory create(
      javax.inject.Provider<RedDotRepository> redDotRepositoryProvider) {
    return new FetchRedDotUseCase_Factory(Providers.asDaggerProvider(redDotRepositoryProvider));
  }

  public static FetchRedDotUseCase_Factory create(
      Provider<RedDotRepository> redDotRepositoryProvider) {
    return new FetchRedDotUseCase_Factory(redDotRepositoryProvider);
  }

  public static FetchRedDotUseCase newInstance(RedDotRepository redDotRepository) {
    return new FetchRedDotUseCase(redDotRepository);
  }
}
