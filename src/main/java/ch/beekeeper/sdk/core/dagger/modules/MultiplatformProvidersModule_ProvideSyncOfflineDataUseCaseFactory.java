/*
 * Supplies a SendOfflineDataUpdatesUseCaseType, obtained through
 * MultiplatformProvidersModule.provideSyncOfflineDataUseCase, from a BriteRel that the stored
 * provider yields on each get().
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SendOfflineDataUpdatesUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * The Factory type argument, SendOfflineDataUpdatesUseCaseType, is both what get() returns and
 * what this factory binds.
 */
public final class MultiplatformProvidersModule_ProvideSyncOfflineDataUseCaseFactory implements Factory<SendOfflineDataUpdatesUseCaseType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideSyncOfflineDataUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public SendOfflineDataUpdatesUseCaseType get() {
    // Resolves the BriteRel first and then builds the use case from it; nothing is cached between
    // calls.
    return provideSyncOfflineDataUseCase(briteRelProvider.get());
  }

  /**
   * Converts a javax.inject provider with Providers.asDaggerProvider.
   */
  public static MultiplatformProvidersModule_ProvideSyncOfflineDataUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideSyncOfflineDataUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideSyncOfflineDataUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideSyncOfflineDataUseCaseFactory(briteRelProvider);
  }

  public static SendOfflineDataUpdatesUseCaseType provideSyncOfflineDataUseCase(
      BriteRel briteRel) {
    // A null return from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideSyncOfflineDataUseCase(briteRel));
  }
}
