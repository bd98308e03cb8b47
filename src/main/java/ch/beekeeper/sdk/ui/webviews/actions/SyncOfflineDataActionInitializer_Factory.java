/*
 * Builds SyncOfflineDataActionInitializer objects: get() obtains a SyncOfflineDataUseCaseType from
 * the stored provider and forwards it to newInstance, which calls the constructor. The create
 * overloads accept javax.inject or dagger.internal providers.
 */
package ch.beekeeper.sdk.ui.webviews.actions;

import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncOfflineDataUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SyncOfflineDataActionInitializer_Factory implements Factory<SyncOfflineDataActionInitializer> {
  private final Provider<SyncOfflineDataUseCaseType> syncOfflineDataUseCaseProvider;

  public SyncOfflineDataActionInitializer_Factory(
      Provider<SyncOfflineDataUseCaseType> syncOfflineDataUseCaseProvider) {
    // Stored unchecked; a null provider surfaces as a NullPointerException at the first get().
    this.syncOfflineDataUseCaseProvider = syncOfflineDataUseCaseProvider;
  }

  @Override
  public SyncOfflineDataActionInitializer get() {
    // Each call builds a new initializer around whatever use case the provider returns then.
    return newInstance(syncOfflineDataUseCaseProvider.get());
  }

  public static SyncOfflineDataActionInitializer_Factory create(
      javax.inject.Provider<SyncOfflineDataUseCaseType> syncOfflineDataUseCaseProvider) {
    // Providers.asDaggerProvider converts the javax.inject provider to the field's type.
    return new SyncOfflineDataActionInitializer_Factory(Providers.asDaggerProvider(syncOfflineDataUseCaseProvider));
  }

  public static SyncOfflineDataActionInitializer_Factory create(
      Provider<SyncOfflineDataUseCaseType> syncOfflineDataUseCaseProvider) {
    return new SyncOfflineDataActionInitializer_Factory(syncOfflineDataUseCaseProvider);
  }

  public static SyncOfflineDataActionInitializer newInstance(
      SyncOfflineDataUseCaseType syncOfflineDataUseCase) {
    return new SyncOfflineDataActionInitializer(syncOfflineDataUseCase);
  }
}
