/*
 * Builds PrepareWebContentForOfflineUseCaseType values for injection. get() queries the held
 * BriteRel provider and passes its result to MultiplatformProvidersModule through the static
 * provide method, which rejects null. The factory is built either directly or through one of two
 * create overloads, which differ only in the provider interface they accept.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PrepareWebContentForOfflineUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies a PrepareWebContentForOfflineUseCaseType by handing a BriteRel to the module.
 */
public final class MultiplatformProvidersModule_ProvidePrepareWebContentForOfflineUseCaseFactory implements Factory<PrepareWebContentForOfflineUseCaseType> {
  /**
   * The factory's only dependency; it is read on each get() call.
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvidePrepareWebContentForOfflineUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public PrepareWebContentForOfflineUseCaseType get() {
    return providePrepareWebContentForOfflineUseCase(briteRelProvider.get());
  }

  /**
   * Converts a javax.inject provider to a dagger.internal.Provider before construction.
   */
  public static MultiplatformProvidersModule_ProvidePrepareWebContentForOfflineUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvidePrepareWebContentForOfflineUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvidePrepareWebContentForOfflineUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvidePrepareWebContentForOfflineUseCaseFactory(briteRelProvider);
  }

  public static PrepareWebContentForOfflineUseCaseType providePrepareWebContentForOfflineUseCase(
      BriteRel briteRel) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.providePrepareWebContentForOfflineUseCase(briteRel));
  }
}
