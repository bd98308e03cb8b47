/*
 * Yields a MarkPostAsReadUseCaseType by pulling a BriteRel from its provider and delegating to
 * MultiplatformProvidersModule.provideMarkPostAsReadUseCase, then refusing a null result.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.MarkPostAsReadUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MultiplatformProvidersModule_ProvideMarkPostAsReadUseCaseFactory implements Factory<MarkPostAsReadUseCaseType> {
  /**
   * Consulted lazily from get().
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideMarkPostAsReadUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public MarkPostAsReadUseCaseType get() {
    // Each call repeats the provider lookup and the module call, and no result is retained.
    return provideMarkPostAsReadUseCase(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideMarkPostAsReadUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    // Adapts a javax.inject.Provider with Providers.asDaggerProvider, because the constructor
    // accepts only Dagger's Provider.
    return new MultiplatformProvidersModule_ProvideMarkPostAsReadUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideMarkPostAsReadUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    // Takes Dagger's Provider as is.
    return new MultiplatformProvidersModule_ProvideMarkPostAsReadUseCaseFactory(briteRelProvider);
  }

  public static MarkPostAsReadUseCaseType provideMarkPostAsReadUseCase(BriteRel briteRel) {
    // A null from the module method is turned into a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideMarkPostAsReadUseCase(briteRel));
  }
}
