/*
 * Produces the NetworkConnectionMonitor binding from an Android Context through
 * CoreModule.provideNetworkConnectionMonitor. The factory stores only the Context provider and
 * builds nothing until get() is called.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import android.content.Context;

import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CoreModule_ProvideNetworkConnectionMonitorFactory implements Factory<NetworkConnectionMonitor> {
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideNetworkConnectionMonitorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectionMonitor get() {
    // Each get() runs the module method again. Whether that yields one shared monitor or a new one
    // each time depends on CoreModule and the component, not on this class.
    return provideNetworkConnectionMonitor(contextProvider.get());
  }

  public static CoreModule_ProvideNetworkConnectionMonitorFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new CoreModule_ProvideNetworkConnectionMonitorFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static CoreModule_ProvideNetworkConnectionMonitorFactory create(
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideNetworkConnectionMonitorFactory(contextProvider);
  }

  public static NetworkConnectionMonitor provideNetworkConnectionMonitor(Context context) {
    // A null monitor from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideNetworkConnectionMonitor(context));
  }
}
