/*
 * Builds a FetchAndStoreStreamsUseCase for the Dagger graph. It takes a StreamRepository from its
 * provider and hands it to CoreModule.provideFetchAndStoreStreamsUseCase. The factory stores only
 * the provider, so the repository is resolved when get() runs rather than when the factory is
 * constructed.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.domains.streams.sync.FetchAndStoreStreamsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CoreModule_ProvideFetchAndStoreStreamsUseCaseFactory implements Factory<FetchAndStoreStreamsUseCase> {
  private final Provider<StreamRepository> streamRepositoryProvider;

  public CoreModule_ProvideFetchAndStoreStreamsUseCaseFactory(
      Provider<StreamRepository> streamRepositoryProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  @Override
  public FetchAndStoreStreamsUseCase get() {
    // Nothing is cached here: each call asks the provider for a repository again and runs the
    // module method again.
    return provideFetchAndStoreStreamsUseCase(streamRepositoryProvider.get());
  }

  public static CoreModule_ProvideFetchAndStoreStreamsUseCaseFactory create(
      javax.inject.Provider<StreamRepository> streamRepositoryProvider) {
    return new CoreModule_ProvideFetchAndStoreStreamsUseCaseFactory(Providers.asDaggerProvider(streamRepositoryProvider));
  }

  public static CoreModule_ProvideFetchAndStoreStreamsUseCaseFactory create(
      Provider<StreamRepository> streamRepositoryProvider) {
    return new CoreModule_ProvideFetchAndStoreStreamsUseCaseFactory(streamRepositoryProvider);
  }

  public static FetchAndStoreStreamsUseCase provideFetchAndStoreStreamsUseCase(
      StreamRepository streamRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // null is never handed to an injection site.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideFetchAndStoreStreamsUseCase(streamRepository));
  }
}
