/*
 * Supplies a ReactToPostUseCaseType by resolving a BriteRel and calling
 * MultiplatformProvidersModule.provideReactToPostUseCaseType with it. The static provide method
 * holds the delegation and the null check.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.ReactToPostUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MultiplatformProvidersModule_ProvideReactToPostUseCaseTypeFactory implements Factory<ReactToPostUseCaseType> {
  /**
   * Left unresolved until get() runs.
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideReactToPostUseCaseTypeFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public ReactToPostUseCaseType get() {
    // Provider lookup and module call happen on every invocation, and nothing is cached.
    return provideReactToPostUseCaseType(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideReactToPostUseCaseTypeFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    // Providers.asDaggerProvider adapts the javax.inject.Provider to the type the constructor
    // requires.
    return new MultiplatformProvidersModule_ProvideReactToPostUseCaseTypeFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideReactToPostUseCaseTypeFactory create(
      Provider<BriteRel> briteRelProvider) {
    // Accepts Dagger's Provider without wrapping.
    return new MultiplatformProvidersModule_ProvideReactToPostUseCaseTypeFactory(briteRelProvider);
  }

  public static ReactToPostUseCaseType provideReactToPostUseCaseType(BriteRel briteRel) {
    // Guards against a null from the module by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideReactToPostUseCaseType(briteRel));
  }
}
