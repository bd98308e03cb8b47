/*
 * Holds one provider per constructor argument of PushNotificationPublisher and turns them into a
 * new publisher each time get() is called. The two create overloads differ only in the provider
 * type they accept. javax.inject providers are adapted with Providers.asDaggerProvider, while
 * Dagger's own providers are stored as given. get() pulls one value from each provider in
 * constructor order and passes them to newInstance, the single place that calls the constructor.
 * Nothing is cached here, so sharing one publisher across callers depends on whatever scoping
 * wraps this factory.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import android.content.Context;

import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.pushnotifications.usecases.GetNotificationSubTextUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PushNotificationPublisher_Factory implements Factory<PushNotificationPublisher> {
  /**
   * The providers themselves are stored, not their values, so no dependency is resolved until
   * get() runs. Each field feeds the constructor parameter in the same position.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BeekeeperColors> beekeeperColorsProvider;

  private final Provider<PushNotificationHelper> pushNotificationsHelperProvider;

  private final Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

  private final Provider<PushNotificationChannels> pushNotificationChannelsProvider;

  private final Provider<DynamicShortcutsHandler> dynamicShortcutsHandlerProvider;

  private final Provider<GetNotificationSubTextUseCase> getNotificationSubTextUseCaseProvider;

  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  /**
   * Assigns without checks, so a null provider is accepted here and only fails later, with a
   * NullPointerException when get() dereferences it.
   */
  public PushNotificationPublisher_Factory(Provider<Context> contextProvider,
      Provider<BeekeeperColors> beekeeperColorsProvider,
      Provider<PushNotificationHelper> pushNotificationsHelperProvider,
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      Provider<DynamicShortcutsHandler> dynamicShortcutsHandlerProvider,
      Provider<GetNotificationSubTextUseCase> getNotificationSubTextUseCaseProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider) {
    this.contextProvider = contextProvider;
    this.beekeeperColorsProvider = beekeeperColorsProvider;
    this.pushNotificationsHelperProvider = pushNotificationsHelperProvider;
    this.loadAllAccountsDetailsUseCaseProvider = loadAllAccountsDetailsUseCaseProvider;
    this.pushNotificationChannelsProvider = pushNotificationChannelsProvider;
    this.dynamicShortcutsHandlerProvider = dynamicShortcutsHandlerProvider;
    this.getNotificationSubTextUseCaseProvider = getNotificationSubTextUseCaseProvider;
    this.beekeeperConfigProvider = beekeeperConfigProvider;
  }

  @Override
  public PushNotificationPublisher get() {
    // Asks each provider exactly once per call, left to right. An unscoped provider therefore
    // gives this publisher its own fresh dependency, while a scoped one hands back the shared
    // instance. Two calls to get() always return two distinct publishers.
    return newInstance(contextProvider.get(), beekeeperColorsProvider.get(), pushNotificationsHelperProvider.get(), loadAllAccountsDetailsUseCaseProvider.get(), pushNotificationChannelsProvider.get(), dynamicShortcutsHandlerProvider.get(), getNotificationSubTextUseCaseProvider.get(), beekeeperConfigProvider.get());
  }

  /**
   * Wraps each javax.inject.Provider with Providers.asDaggerProvider, because the constructor only
   * takes dagger.internal.Provider. Resolution stays lazy: wrapping does not call get() on
   * anything.
   */
  public static PushNotificationPublisher_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BeekeeperColors> beekeeperColorsProvider,
      javax.inject.Provider<PushNotificationHelper> pushNotificationsHelperProvider,
      javax.inject.Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      javax.inject.Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      javax.inject.Provider<DynamicShortcutsHandler> dynamicShortcutsHandlerProvider,
      javax.inject.Provider<GetNotificationSubTextUseCase> getNotificationSubTextUseCaseProvider,
      javax.inject.Provider<BeekeeperConfig> beekeeperConfigProvider) {
    return new PushNotificationPublisher_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(beekeeperColorsProvider), Providers.asDaggerProvider(pushNotificationsHelperProvider), Providers.asDaggerProvider(loadAllAccountsDetailsUseCaseProvider), Providers.asDaggerProvider(pushNotificationChannelsProvider), Providers.asDaggerProvider(dynamicShortcutsHandlerProvider), Providers.asDaggerProvider(getNotificationSubTextUseCaseProvider), Providers.asDaggerProvider(beekeeperConfigProvider));
  }

  /**
   * Overload for providers that are already of Dagger's type; they are stored unchanged.
   */
  public static PushNotificationPublisher_Factory create(
      Provider<Context> contextProvider, Provider<BeekeeperColors> beekeeperColorsProvider,
      Provider<PushNotificationHelper> pushNotificationsHelperProvider,
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      Provider<DynamicShortcutsHandler> dynamicShortcutsHandlerProvider,
      Provider<GetNotificationSubTextUseCase> getNotificationSubTextUseCaseProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider) {
    return new PushNotificationPublisher_Factory(contextProvider, beekeeperColorsProvider, pushNotificationsHelperProvider, loadAllAccountsDetailsUseCaseProvider, pushNotificationChannelsProvider, dynamicShortcutsHandlerProvider, getNotificationSubTextUseCaseProvider, beekeeperConfigProvider);
  }

  /**
   * Builds a publisher directly from ready values, bypassing the providers entirely. Because get()
   * delegates here, a change to the constructor's parameter list only has to be mirrored in this
   * one call.
   */
  public static PushNotificationPublisher newInstance(Context context,
      BeekeeperColors beekeeperColors, PushNotificationHelper pushNotificationsHelper,
      LoadAllAccountsDetailsUseCase loadAllAccountsDetailsUseCase,
      PushNotificationChannels pushNotificationChannels,
      DynamicShortcutsHandler dynamicShortcutsHandler,
      GetNotificationSubTextUseCase getNotificationSubTextUseCase, BeekeeperConfig beekeeperConfig) {
    return new PushNotificationPublisher(context, beekeeperColors, pushNotificationsHelper, loadAllAccountsDetailsUseCase, pushNotificationChannels, dynamicShortcutsHandler, getNotificationSubTextUseCase, beekeeperConfig);
  }
}
