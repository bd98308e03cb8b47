/*
 * Supplies ShouldShowRedDotUseCase instances to Dagger from a single RedDotRepository dependency;
 * get() resolves the repository provider and hands the result to newInstance, which calls the
 * constructor directly.
 */
package ch.beekeeper.features.chat.utils.bottomnavigation.usecases;

import ch.beekeeper.features.chat.data.repositories.RedDotRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ShouldShowRedDotUseCase_Factory implements Factory<ShouldShowRedDotUseCase> {
  private final Provider<RedDotRepository> redDotRepositoryProvider;

  public ShouldShowRedDotUseCase_Factory(Provider<RedDotRepository> redDotRepositoryProvider) {
    this.redDotRepositoryProvider = redDotRepositoryProvider;
  }

  @Override
  public ShouldShowRedDotUseCase get() {
    // The repository is looked up anew on each get(), so the use case always receives whatever the
    // provider returns at that moment.
    return newInstance(redDotRepositoryProvider.get());
  }

  public static ShouldShowRedDotUseCase_Factory create(
      javax.inject.Provider<RedDotRepository> redDotRepositoryProvider) {
    return new ShouldShowRedDotUseCase_Factory(Providers.asDaggerProvider(redDotRepositoryProvider));
  }

  /**
   * When the argument is already a Dagger provider, Java picks this more specific overload and no
   * wrapping layer is added.
   */
  public static ShouldShowRedDotUseCase_Factory create(
      Provider<RedDotRepository> redDotRepositoryProvider) {
    return new ShouldShowRedDotUseCase_Factory(redDotRepositoryProvider);
  }

  public static ShouldShowRedDotUseCase newInstance(RedDotRepository redDotRepository) {
    return new ShouldShowRedDotUseCase(redDotRepository);
  }
}
