/*
 * Supplies Dagger with an UnreactToPostUseCaseType. get() pulls a BriteRel from the stored
 * provider and passes it to MultiplatformProvidersModule through the static helper, which rejects
 * a null result. The two create overloads build the same factory and differ only in which provider
 * interface they accept.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.UnreactToPostUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies an UnreactToPostUseCaseType built from the shared BriteRel. It keeps no instance,
 * so every get() asks the module again.
 */
public final class MultiplatformProvidersModule_ProvideUnreactToPostReactionUseCaseTypeFactory implements Factory<UnreactToPostUseCaseType> {
  /**
   * Holds the provider, not a resolved BriteRel, so the lookup happens only when get() runs, never
   * when the factory is built.
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideUnreactToPostReactionUseCaseTypeFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public UnreactToPostUseCaseType get() {
    // A BriteRel is requested on each call; whether it is the same object each time depends on how
    // that provider was bound, not on this factory.
    return provideUnreactToPostReactionUseCaseType(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideUnreactToPostReactionUseCaseTypeFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    // Providers.asDaggerProvider adapts the javax.inject provider, so both overloads store the
    // same dagger.internal.Provider type.
    return new MultiplatformProvidersModule_ProvideUnreactToPostReactionUseCaseTypeFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideUnreactToPostReactionUseCaseTypeFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideUnreactToPostReactionUseCaseTypeFactory(briteRelProvider);
  }

  public static UnreactToPostUseCaseType provideUnreactToPostReactionUseCaseType(
      BriteRel briteRel) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so callers never receive null.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideUnreactToPostReactionUseCaseType(briteRel));
  }
}
