/*
 * Builds a GetPostReactionsUseCaseType for injection by taking a BriteRel from its provider and
 * passing it to MultiplatformProvidersModule.provideGetPostReactionsUseCase. get() resolves the
 * dependency, and the static method does the delegation and the null check.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.usecases.GetPostReactionsUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MultiplatformProvidersModule_ProvideGetPostReactionsUseCaseFactory implements Factory<GetPostReactionsUseCaseType> {
  /**
   * Read only when get() runs, not when the factory is built.
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideGetPostReactionsUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public GetPostReactionsUseCaseType get() {
    // The provider is queried afresh on each call and the result is not cached here, so every call
    // reaches the module method again.
    return provideGetPostReactionsUseCase(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideGetPostReactionsUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    // Wraps the javax.inject.Provider with Providers.asDaggerProvider so the field always holds
    // Dagger's Provider type.
    return new MultiplatformProvidersModule_ProvideGetPostReactionsUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideGetPostReactionsUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideGetPostReactionsUseCaseFactory(briteRelProvider);
  }

  public static GetPostReactionsUseCaseType provideGetPostReactionsUseCase(BriteRel briteRel) {
    // Throws NullPointerException if the module method returns null, rather than injecting null.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideGetPostReactionsUseCase(briteRel));
  }
}
