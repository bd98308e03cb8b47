/*
 * Supplies a SyncAndTrackReadPostsUseCaseType to the graph. get() resolves a BriteRel and
 * delegates to MultiplatformProvidersModule.provideSyncAndTrackReadPostsUseCase through the static
 * provide method, which also enforces a non-null result.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.SyncAndTrackReadPostsUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MultiplatformProvidersModule_ProvideSyncAndTrackReadPostsUseCaseFactory implements Factory<SyncAndTrackReadPostsUseCaseType> {
  /**
   * Source of the BriteRel, read lazily inside get().
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideSyncAndTrackReadPostsUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public SyncAndTrackReadPostsUseCaseType get() {
    // Every invocation repeats the lookup and the module call, since no result is memoised.
    return provideSyncAndTrackReadPostsUseCase(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideSyncAndTrackReadPostsUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    // Uses Providers.asDaggerProvider so a javax.inject.Provider fits the constructor.
    return new MultiplatformProvidersModule_ProvideSyncAndTrackReadPostsUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideSyncAndTrackReadPostsUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    // Chosen when the caller already has Dagger's Provider, so no adapter is created.
    return new MultiplatformProvidersModule_ProvideSyncAndTrackReadPostsUseCaseFactory(briteRelProvider);
  }

  public static SyncAndTrackReadPostsUseCaseType provideSyncAndTrackReadPostsUseCase(
      BriteRel briteRel) {
    // Throws NullPointerException if the module gives null, so callers never receive a null use
    // case.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideSyncAndTrackReadPostsUseCase(briteRel));
  }
}
