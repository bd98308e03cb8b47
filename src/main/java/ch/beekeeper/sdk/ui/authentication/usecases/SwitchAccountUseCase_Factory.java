/*
 * Assembles SwitchAccountUseCase from ten providers, the most of any factory here. Five of them
 * are use cases from this same package, which is why they need no import:
 * SetLastLoggedInAccountUseCase, AccountExitCleanUpUseCase, GetAccountSessionDetailsUseCase,
 * TrackAccountSwitchUseCase and InitAnalyticsUseCase. The rest are a StoreClientConfigUseCase, an
 * AccountResetServicesUseCaseType, the UserSession, a PerformanceTrackingServiceType and a
 * CoroutineDispatcher. The providers are stored on construction and read only in get(), which
 * resolves all ten and passes them to newInstance for a fresh SwitchAccountUseCase on every call.
 * Two of the nested types, SetLastLoggedInAccountUseCase and TrackAccountSwitchUseCase, have
 * factories shown alongside this one.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType;
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.config.usecases.StoreClientConfigUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SwitchAccountUseCase_Factory implements Factory<SwitchAccountUseCase> {
  private final Provider<SetLastLoggedInAccountUseCase> setLastLoggedInAccountUseCaseProvider;

  private final Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider;

  private final Provider<GetAccountSessionDetailsUseCase> getAccountSessionDetailsUseCaseProvider;

  private final Provider<TrackAccountSwitchUseCase> trackAccountSwitchUseCaseProvider;

  private final Provider<StoreClientConfigUseCase> storeClientConfigUseCaseProvider;

  private final Provider<InitAnalyticsUseCase> initAnalyticsUseCaseProvider;

  /**
   * Typed against the AccountResetServicesUseCaseType interface from the shared SDK, so the use
   * case receives whatever implementation the provider returns for that type.
   */
  private final Provider<AccountResetServicesUseCaseType> accountResetServicesUseCaseProvider;

  /**
   * UserSession comes through a provider like the rest, so the session object is read when get()
   * runs, not when the factory is created.
   */
  private final Provider<UserSession> userSessionProvider;

  /**
   * The value this field yields reaches newInstance as the parameter performanceTrackingService;
   * both hold the same PerformanceTrackingServiceType.
   */
  private final Provider<PerformanceTrackingServiceType> performanceTrackingProvider;

  /**
   * The dispatcher comes last in every parameter list, as it does in the other factories in this
   * package.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * The parameter order here must stay aligned with the order in both create overloads, in get(),
   * in newInstance and in the use case constructor.
   */
  public SwitchAccountUseCase_Factory(
      Provider<SetLastLoggedInAccountUseCase> setLastLoggedInAccountUseCaseProvider,
      Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider,
      Provider<GetAccountSessionDetailsUseCase> getAccountSessionDetailsUseCaseProvider,
      Provider<TrackAccountSwitchUseCase> trackAccountSwitchUseCaseProvider,
      Provider<StoreClientConfigUseCase> storeClientConfigUseCaseProvider,
      Provider<InitAnalyticsUseCase> initAnalyticsUseCaseProvider,
      Provider<AccountResetServicesUseCaseType> accountResetServicesUseCaseProvider,
      Provider<UserSession> userSessionProvider,
      Provider<PerformanceTrackingServiceType> performanceTrackingProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.setLastLoggedInAccountUseCaseProvider = setLastLoggedInAccountUseCaseProvider;
    this.accountExitCleanUpUseCaseProvider = accountExitCleanUpUseCaseProvider;
    this.getAccountSessionDetailsUseCaseProvider = getAccountSessionDetailsUseCaseProvider;
    this.trackAccountSwitchUseCaseProvider = trackAccountSwitchUseCaseProvider;
    this.storeClientConfigUseCaseProvider = storeClientConfigUseCaseProvider;
    this.initAnalyticsUseCaseProvider = initAnalyticsUseCaseProvider;
    this.accountResetServicesUseCaseProvider = accountResetServicesUseCaseProvider;
    this.userSessionProvider = userSessionProvider;
    this.performanceTrackingProvider = performanceTrackingProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SwitchAccountUseCase get() {
    // All ten providers are called on each get(), left to right; if, say, the third one throws,
    // the first two values are discarded, the remaining seven providers are never asked and no
    // SwitchAccountUseCase is created.
    return newInstance(setLastLoggedInAccountUseCaseProvider.get(), accountExitCleanUpUseCaseProvider.get(), getAccountSessionDetailsUseCaseProvider.get(), trackAccountSwitchUseCaseProvider.get(), storeClientConfigUseCaseProvider.get(), initAnalyticsUseCaseProvider.get(), accountResetServicesUseCaseProvider.get(), userSessionProvider.get(), performanceTrackingProvider.get(), dispatcherProvider.get());
  }

  public static SwitchAccountUseCase_Factory create(
      javax.inject.Provider<SetLastLoggedInAccountUseCase> setLastLoggedInAccountUseCaseProvider,
      javax.inject.Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider,
      javax.inject.Provider<GetAccountSessionDetailsUseCase> getAccountSessionDetailsUseCaseProvider,
      javax.inject.Provider<TrackAccountSwitchUseCase> trackAccountSwitchUseCaseProvider,
      javax.inject.Provider<StoreClientConfigUseCase> storeClientConfigUseCaseProvider,
      javax.inject.Provider<InitAnalyticsUseCase> initAnalyticsUseCaseProvider,
      javax.inject.Provider<AccountResetServicesUseCaseType> accountResetServicesUseCaseProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<PerformanceTrackingServiceType> performanceTrackingProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Wraps each of the ten javax.inject providers with Providers.asDaggerProvider, keeping the
    // original order.
    return new SwitchAccountUseCase_Factory(Providers.asDaggerProvider(setLastLoggedInAccountUseCaseProvider), Providers.asDaggerProvider(accountExitCleanUpUseCaseProvider), Providers.asDaggerProvider(getAccountSessionDetailsUseCaseProvider), Providers.asDaggerProvider(trackAccountSwitchUseCaseProvider), Providers.asDaggerProvider(storeClientConfigUseCaseProvider), Providers.asDaggerProvider(initAnalyticsUseCaseProvider), Providers.asDaggerProvider(accountResetServicesUseCaseProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(performanceTrackingProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static SwitchAccountUseCase_Factory create(
      Provider<SetLastLoggedInAccountUseCase> setLastLoggedInAccountUseCaseProvider,
      Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider,
      Provider<GetAccountSessionDetailsUseCase> getAccountSessionDetailsUseCaseProvider,
      Provider<TrackAccountSwitchUseCase> trackAccountSwitchUseCaseProvider,
      Provider<StoreClientConfigUseCase> storeClientConfigUseCaseProvider,
      Provider<InitAnalyticsUseCase> initAnalyticsUseCaseProvider,
      Provider<AccountResetServicesUseCaseType> accountResetServicesUseCaseProvider,
      Provider<UserSession> userSessionProvider,
      Provider<PerformanceTrackingServiceType> performanceTrackingProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Accepts Dagger providers and stores them without conversion.
    return new SwitchAccountUseCase_Factory(setLastLoggedInAccountUseCaseProvider, accountExitCleanUpUseCaseProvider, getAccountSessionDetailsUseCaseProvider, trackAccountSwitchUseCaseProvider, storeClientConfigUseCaseProvider, initAnalyticsUseCaseProvider, accountResetServicesUseCaseProvider, userSessionProvider, performanceTrackingProvider, dispatcherProvider);
  }

  public static SwitchAccountUseCase newInstance(
      SetLastLoggedInAccountUseCase setLastLoggedInAccountUseCase,
      AccountExitCleanUpUseCase accountExitCleanUpUseCase,
      GetAccountSessionDetailsUseCase getAccountSessionDetailsUseCase,
      TrackAccountSwitchUseCase trackAccountSwitchUseCase,
      StoreClientConfigUseCase storeClientConfigUseCase, InitAnalyticsUseCase initAnalyticsUseCase,
      AccountResetServicesUseCaseType accountResetServicesUseCase, UserSession userSession,
      PerformanceTrackingServiceType performanceTrackingService, CoroutineDispatcher dispatcher) {
    // The only point where the use case constructor is invoked; get() relies on it, and a caller
    // can also construct the use case here from already-resolved values.
    return new SwitchAccountUseCase(setLastLoggedInAccountUseCase, accountExitCleanUpUseCase, getAccountSessionDetailsUseCase, trackAccountSwitchUseCase, storeClientConfigUseCase, initAnalyticsUseCase, accountResetServicesUseCase, userSession, performanceTrackingService, dispatcher);
  }
}
