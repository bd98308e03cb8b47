/*
 * Lets Dagger create a GetCurrentUserUseCase. A factory holds a UserRepository provider, and
 * newInstance does the plain construction that get() and any direct caller share.
 */
package ch.beekeeper.sdk.ui.domains.user.usecases;

import ch.beekeeper.sdk.core.domains.config.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a GetCurrentUserUseCase from a UserRepository provider. Every get() call constructs a
 * new use case, and the provider is read again each time.
 */
public final class GetCurrentUserUseCase_Factory implements Factory<GetCurrentUserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GetCurrentUserUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetCurrentUserUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  /**
   * Adapts a javax.inject.Provider to Dagger's own Provider type, then builds the factory the same
   * way as the other create.
   */
  public static GetCurrentUserUseCase_Factory create(
      javax.inject.Provider<UserRepository> userRepositoryProvider) {
    return new GetCurrentUserUseCase_Factory(Providers.asDaggerProvider(userRepositoryProvider));
  }

  /**
   * Takes a Dagger Provider as it is, without wrapping.
   */
  public static GetCurrentUserUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new GetCurrentUserUseCase_Factory(userRepositoryProvider);
  }

  public static GetCurrentUserUseCase newInstance(UserRepository userRepository) {
    return new GetCurrentUserUseCase(userRepository);
  }
}
