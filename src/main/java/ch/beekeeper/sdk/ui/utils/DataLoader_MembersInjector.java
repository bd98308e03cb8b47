/*
 * Injects a ConnectivityService and a CoroutineScope into an already built DataLoader.
 * injectMembers reads both providers, network first and then main scope, and assigns the
 * package-visible fields network and mainScope.
 */
package ch.beekeeper.sdk.ui.utils;

import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class DataLoader_MembersInjector implements MembersInjector<DataLoader> {
  private final Provider<ConnectivityService> networkProvider;

  /**
   * Supplies the scope written into DataLoader.mainScope; which scope that is comes from its
   * binding.
   */
  private final Provider<CoroutineScope> mainScopeProvider;

  public DataLoader_MembersInjector(Provider<ConnectivityService> networkProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    this.networkProvider = networkProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  public static MembersInjector<DataLoader> create(Provider<ConnectivityService> networkProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    return new DataLoader_MembersInjector(networkProvider, mainScopeProvider);
  }

  /**
   * Wraps javax.inject providers with Providers.asDaggerProvider before storing them.
   */
  public static MembersInjector<DataLoader> create(
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<CoroutineScope> mainScopeProvider) {
    return new DataLoader_MembersInjector(Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(mainScopeProvider));
  }

  /**
   * Overwrites both fields on each call; if the network provider throws, mainScope is not set.
   */
  @Override
  public void injectMembers(DataLoader instance) {
    injectNetwork(instance, networkProvider.get());
    injectMainScope(instance, mainScopeProvider.get());
  }

  public static void injectNetwork(DataLoader instance, ConnectivityService network) {
    instance.network = network;
  }

  /**
   * Sets only mainScope and leaves network as it was.
   */
  public static void injectMainScope(DataLoader instance, CoroutineScope mainScope) {
    instance.mainScope = mainScope;
  }
}
