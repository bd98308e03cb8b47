/*
 * Dagger factory for OfflineManifestSyncExecutor, wiring in the web-content preparation use case,
 * UserPreferences and a CoroutineDispatcher. Unlike the other two dependencies, the use case is
 * not resolved in get. Its provider itself is handed to newInstance and on to the constructor, so
 * the executor decides when, and how often, to obtain a use case.
 */
package ch.beekeeper.sdk.core.domains.offline;

import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PrepareWebContentForOfflineUseCaseType;
import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OfflineManifestSyncExecutor_Factory implements Factory<OfflineManifestSyncExecutor> {
  private final Provider<PrepareWebContentForOfflineUseCaseType> webContentSyncProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OfflineManifestSyncExecutor_Factory(
      Provider<PrepareWebContentForOfflineUseCaseType> webContentSyncProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.webContentSyncProvider = webContentSyncProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OfflineManifestSyncExecutor get() {
    // webContentSyncProvider is passed without calling get, so building an executor does not
    // resolve the use case. This compiles because Dagger's Provider type is a
    // javax.inject.Provider, the type newInstance expects.
    return newInstance(webContentSyncProvider, userPreferencesProvider.get(), dispatcherProvider.get());
  }

  public static OfflineManifestSyncExecutor_Factory create(
      javax.inject.Provider<PrepareWebContentForOfflineUseCaseType> webContentSyncProvider,
      javax.inject.Provider<UserPreferences> userPreferencesProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Wraps the javax.inject providers with Providers.asDaggerProvider. The use case provider is
    // wrapped as well, even though it is later handed over as a javax.inject.Provider.
    return new OfflineManifestSyncExecutor_Factory(Providers.asDaggerProvider(webContentSyncProvider), Providers.asDaggerProvider(userPreferencesProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static OfflineManifestSyncExecutor_Factory create(
      Provider<PrepareWebContentForOfflineUseCaseType> webContentSyncProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OfflineManifestSyncExecutor_Factory(webContentSyncProvider, userPreferencesProvider, dispatcherProvider);
  }

  /**
   * Takes a javax.inject.Provider rather than a use case, so a caller building the executor
   * directly must also supply a provider. UserPreferences and the dispatcher, by contrast, arrive
   * already resolved.
   */
  public static OfflineManifestSyncExecutor newInstance(
      javax.inject.Provider<PrepareWebContentForOfflineUseCaseType> webContentSyncProvider,
      UserPreferences userPreferences, CoroutineDispatcher dispatcher) {
    return new OfflineManifestSyncExecutor(webContentSyncProvider, userPreferences, dispatcher);
  }
}
