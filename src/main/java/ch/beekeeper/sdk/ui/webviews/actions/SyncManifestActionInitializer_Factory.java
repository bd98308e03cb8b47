/*
 * Creates SyncManifestActionInitializer objects by taking a SyncManifestUseCaseType from the
 * stored provider in get() and passing it to newInstance. Static create overloads build the
 * factory from either provider type.
 */
package ch.beekeeper.sdk.ui.webviews.actions;

import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncManifestUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SyncManifestActionInitializer_Factory implements Factory<SyncManifestActionInitializer> {
  private final Provider<SyncManifestUseCaseType> syncManifestUseCaseProvider;

  public SyncManifestActionInitializer_Factory(
      Provider<SyncManifestUseCaseType> syncManifestUseCaseProvider) {
    this.syncManifestUseCaseProvider = syncManifestUseCaseProvider;
  }

  @Override
  public SyncManifestActionInitializer get() {
    // No caching: every call asks the provider again and constructs a new initializer.
    return newInstance(syncManifestUseCaseProvider.get());
  }

  public static SyncManifestActionInitializer_Factory create(
      javax.inject.Provider<SyncManifestUseCaseType> syncManifestUseCaseProvider) {
    // The javax.inject provider is adapted to dagger.internal.Provider so it matches the field.
    return new SyncManifestActionInitializer_Factory(Providers.asDaggerProvider(syncManifestUseCaseProvider));
  }

  public static SyncManifestActionInitializer_Factory create(
      Provider<SyncManifestUseCaseType> syncManifestUseCaseProvider) {
    return new SyncManifestActionInitializer_Factory(syncManifestUseCaseProvider);
  }

  /**
   * Direct construction path that needs a use case already in hand.
   */
  public static SyncManifestActionInitializer newInstance(
      SyncManifestUseCaseType syncManifestUseCase) {
    return new SyncManifestActionInitializer(syncManifestUseCase);
  }
}
