/*
 * Wraps the module's duplicate-post method as a Factory. get pulls a BriteRel from the stored
 * provider and passes it to the static helper, which calls the module and throws if the result is
 * null. Nothing is cached here, so each get reaches the module again. The two create overloads
 * differ only in whether the incoming provider is javax or Dagger typed.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.DuplicatePostUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the duplicate-post use case, which the module derives from the BriteRel.
 */
public final class MultiplatformProvidersModule_ProvideDuplicatePostUseCaseTypeFactory implements Factory<DuplicatePostUseCaseType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideDuplicatePostUseCaseTypeFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public DuplicatePostUseCaseType get() {
    // The BriteRel is fetched at call time, so a changed provider value is seen by the next get.
    return provideDuplicatePostUseCaseType(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideDuplicatePostUseCaseTypeFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideDuplicatePostUseCaseTypeFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideDuplicatePostUseCaseTypeFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideDuplicatePostUseCaseTypeFactory(briteRelProvider);
  }

  public static DuplicatePostUseCaseType provideDuplicatePostUseCaseType(BriteRel briteRel) {
    // The static helper can be called with any BriteRel, bypassing the stored provider, while
    // still applying the null check.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideDuplicatePostUseCaseType(briteRel));
  }
}
