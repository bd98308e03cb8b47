/*
 * Provides a GetStreamsForPostingIntoMultipleUseCaseType by feeding a BriteRel, obtained from the
 * stored provider, into
 * MultiplatformProvidersModule.provideGetStreamsForPostingIntoMultipleUseCase. get() uses the
 * static provide method, which other code can also call with its own BriteRel.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.usecase.GetStreamsForPostingIntoMultipleUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MultiplatformProvidersModule_ProvideGetStreamsForPostingIntoMultipleUseCaseFactory implements Factory<GetStreamsForPostingIntoMultipleUseCaseType> {
  /**
   * The provider is queried only inside get(), so BriteRel is resolved late.
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideGetStreamsForPostingIntoMultipleUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public GetStreamsForPostingIntoMultipleUseCaseType get() {
    // A BriteRel is fetched on every call, so each call yields whatever the module method returns
    // afresh.
    return provideGetStreamsForPostingIntoMultipleUseCase(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideGetStreamsForPostingIntoMultipleUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    // Converts a javax.inject.Provider into Dagger's Provider so both create paths store the same
    // field type.
    return new MultiplatformProvidersModule_ProvideGetStreamsForPostingIntoMultipleUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideGetStreamsForPostingIntoMultipleUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    // Used when the argument is already Dagger's Provider, so no adapter is added.
    return new MultiplatformProvidersModule_ProvideGetStreamsForPostingIntoMultipleUseCaseFactory(briteRelProvider);
  }

  public static GetStreamsForPostingIntoMultipleUseCaseType provideGetStreamsForPostingIntoMultipleUseCase(
      BriteRel briteRel) {
    // Ensures a non-null result and throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideGetStreamsForPostingIntoMultipleUseCase(briteRel));
  }
}
