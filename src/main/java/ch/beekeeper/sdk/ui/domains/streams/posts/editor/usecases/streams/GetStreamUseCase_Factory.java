/*
 * Builds GetStreamUseCase objects for Dagger from a single stream repository provider, which the
 * constructor stores and each get() resolves again.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams;

import ch.beekeeper.sdk.core.domains.streams.StreamRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetStreamUseCase_Factory implements Factory<GetStreamUseCase> {
  private final Provider<StreamRepository> streamRepositoryProvider;

  public GetStreamUseCase_Factory(Provider<StreamRepository> streamRepositoryProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  @Override
  public GetStreamUseCase get() {
    // Every call returns a new GetStreamUseCase. The repository is whatever the provider yields,
    // possibly the same instance each time.
    return newInstance(streamRepositoryProvider.get());
  }

  public static GetStreamUseCase_Factory create(
      javax.inject.Provider<StreamRepository> streamRepositoryProvider) {
    // Adapts a javax.inject provider to the Dagger provider type kept in the field.
    return new GetStreamUseCase_Factory(Providers.asDaggerProvider(streamRepositoryProvider));
  }

  public static GetStreamUseCase_Factory create(
      Provider<StreamRepository> streamRepositoryProvider) {
    return new GetStreamUseCase_Factory(streamRepositoryProvider);
  }

  public static GetStreamUseCase newInstance(StreamRepository streamRepository) {
    return new GetStreamUseCase(streamRepository);
  }
}
