/*
 * Builds GetStreamsUseCase objects for Dagger from one stream repository provider, which stays
 * unresolved until get() asks it for a value.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams;

import ch.beekeeper.sdk.core.domains.streams.StreamRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetStreamsUseCase_Factory implements Factory<GetStreamsUseCase> {
  private final Provider<StreamRepository> streamRepositoryProvider;

  public GetStreamsUseCase_Factory(Provider<StreamRepository> streamRepositoryProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  @Override
  public GetStreamsUseCase get() {
    // Creates a new use case on each call through newInstance, so get() and direct construction
    // build it the same way.
    return newInstance(streamRepositoryProvider.get());
  }

  public static GetStreamsUseCase_Factory create(
      javax.inject.Provider<StreamRepository> streamRepositoryProvider) {
    // Converts the javax.inject provider with Providers.asDaggerProvider before storing it. The
    // next overload skips that step.
    return new GetStreamsUseCase_Factory(Providers.asDaggerProvider(streamRepositoryProvider));
  }

  public static GetStreamsUseCase_Factory create(
      Provider<StreamRepository> streamRepositoryProvider) {
    return new GetStreamsUseCase_Factory(streamRepositoryProvider);
  }

  public static GetStreamsUseCase newInstance(StreamRepository streamRepository) {
    return new GetStreamsUseCase(streamRepository);
  }
}
