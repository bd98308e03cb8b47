/*
 * Produces a GetStreamsForPostDuplicationUseCaseType for the dependency graph. When get() is
 * called, it fetches a BriteRel from the stored provider and passes it to
 * MultiplatformProvidersModule.provideGetStreamsForPostDuplicationUseCaseType, and the result is
 * null-checked before it is returned.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.GetStreamsForPostDuplicationUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MultiplatformProvidersModule_ProvideGetStreamsForPostDuplicationUseCaseTypeFactory implements Factory<GetStreamsForPostDuplicationUseCaseType> {
  /**
   * Holds the BriteRel source and is consulted once per get() call.
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideGetStreamsForPostDuplicationUseCaseTypeFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public GetStreamsForPostDuplicationUseCaseType get() {
    // Each invocation resolves BriteRel again and calls the module method again, with nothing
    // memoised.
    return provideGetStreamsForPostDuplicationUseCaseType(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideGetStreamsForPostDuplicationUseCaseTypeFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    // Overload for javax.inject providers, which converts them with Providers.asDaggerProvider
    // before construction.
    return new MultiplatformProvidersModule_ProvideGetStreamsForPostDuplicationUseCaseTypeFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideGetStreamsForPostDuplicationUseCaseTypeFactory create(
      Provider<BriteRel> briteRelProvider) {
    // A caller already holding Dagger's Provider lands here, and the provider is stored unwrapped.
    return new MultiplatformProvidersModule_ProvideGetStreamsForPostDuplicationUseCaseTypeFactory(briteRelProvider);
  }

  public static GetStreamsForPostDuplicationUseCaseType provideGetStreamsForPostDuplicationUseCaseType(
      BriteRel briteRel) {
    // Usable without a factory instance, and it rejects a null from the module by throwing
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideGetStreamsForPostDuplicationUseCaseType(briteRel));
  }
}
