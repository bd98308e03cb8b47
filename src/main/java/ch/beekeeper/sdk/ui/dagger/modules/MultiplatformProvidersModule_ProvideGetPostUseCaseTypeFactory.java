/*
 * Supplies a FetchPostUseCaseType by resolving a BriteRel and delegating to
 * MultiplatformProvidersModule.provideGetPostUseCaseType. The module method's name says "Get"
 * while the returned type says "Fetch"; the wiring follows the type.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchPostUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MultiplatformProvidersModule_ProvideGetPostUseCaseTypeFactory implements Factory<FetchPostUseCaseType> {
  /**
   * Stays unresolved until get() asks it for a BriteRel.
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideGetPostUseCaseTypeFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public FetchPostUseCaseType get() {
    // No caching: each call pulls a BriteRel and invokes the module method anew.
    return provideGetPostUseCaseType(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideGetPostUseCaseTypeFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    // Adapts a javax.inject.Provider so the constructor always receives Dagger's Provider.
    return new MultiplatformProvidersModule_ProvideGetPostUseCaseTypeFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideGetPostUseCaseTypeFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideGetPostUseCaseTypeFactory(briteRelProvider);
  }

  public static FetchPostUseCaseType provideGetPostUseCaseType(BriteRel briteRel) {
    // A null result from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideGetPostUseCaseType(briteRel));
  }
}
