/*
 * Builds GroupChatServiceProvider instances for Dagger from an APIManager, a BeekeeperClient and a
 * SchedulerProvider, each pulled from one of three held providers. Callers obtain the factory
 * through either create overload, then call get() whenever an instance is needed. newInstance
 * holds the construction itself, so code that already has the three dependencies can call it
 * directly without any provider. The factory keeps no state beyond the three providers fixed at
 * construction.
 */
package ch.beekeeper.features.chat.data.services;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings("QualifierWithTypeUse")
public final class GroupChatServiceProvider_Factory implements Factory<GroupChatServiceProvider> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public GroupChatServiceProvider_Factory(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GroupChatServiceProvider get() {
    // Each call resolves all three providers and then constructs a new object, so two get() calls
    // yield two distinct service providers even when the providers hand back the same
    // dependencies.
    return newInstance(apiManagerProvider.get(), clientProvider.get(), schedulerProvider.get());
  }

  public static GroupChatServiceProvider_Factory create(
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new GroupChatServiceProvider_Factory(Providers.asDaggerProvider(apiManagerProvider),
        Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static GroupChatServiceProvider_Factory create(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new GroupChatServiceProvider_Factory(apiManagerProvider, clientProvider, schedulerProvider);
  }

  public static GroupChatServiceProvider newInstance(APIManager apiManager,
      BeekeeperClient client, SchedulerProvider schedulerProvider) {
    return new GroupChatServiceProvider(apiManager, client, schedulerProvider);
  }
}
