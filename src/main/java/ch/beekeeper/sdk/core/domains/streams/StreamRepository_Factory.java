/*
 * Constructs StreamRepository objects from a StreamDAO and a StreamServiceProvider, both looked up
 * through injected providers. Since get() does not memoize, each call yields a distinct
 * repository, while the DAO and service instances it receives are whatever the providers return,
 * possibly shared.
 */
package ch.beekeeper.sdk.core.domains.streams;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StreamRepository_Factory implements Factory<StreamRepository> {
  private final Provider<StreamDAO> streamDAOProvider;

  private final Provider<StreamServiceProvider> streamServiceProvider;

  public StreamRepository_Factory(Provider<StreamDAO> streamDAOProvider,
      Provider<StreamServiceProvider> streamServiceProvider) {
    this.streamDAOProvider = streamDAOProvider;
    this.streamServiceProvider = streamServiceProvider;
  }

  @Override
  public StreamRepository get() {
    return newInstance(streamDAOProvider.get(), streamServiceProvider.get());
  }

  public static StreamRepository_Factory create(
      javax.inject.Provider<StreamDAO> streamDAOProvider,
      javax.inject.Provider<StreamServiceProvider> streamServiceProvider) {
    // Adapts the javax.inject providers to dagger.internal.Provider, keeping the DAO first to
    // match the constructor.
    return new StreamRepository_Factory(Providers.asDaggerProvider(streamDAOProvider),
        Providers.asDaggerProvider(streamServiceProvider));
  }

  public static StreamRepository_Factory create(Provider<StreamDAO> streamDAOProvider,
      Provider<StreamServiceProvider> streamServiceProvider) {
    return new StreamRepository_Factory(streamDAOProvider, streamServiceProvider);
  }

  public static StreamRepository newInstance(StreamDAO streamDAO,
      StreamServiceProvider streamServiceProvider) {
    // Argument order mirrors the StreamRepository constructor.
    return new StreamRepository(streamDAO, streamServiceProvider);
  }
}
