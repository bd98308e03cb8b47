/*
 * Builds PinCodeViewModel instances from five providers: the application, the client config
 * observer, a current-user use case, the user preferences and the app lock controller. They are
 * stored unresolved. On each get() call they are resolved in that order and passed to newInstance,
 * which forwards them unchanged to the view model constructor.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel;

import android.app.Application;

import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;
import ch.beekeeper.sdk.ui.pincode.AppLockController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PinCodeViewModel_Factory implements Factory<PinCodeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ClientConfigObserver> clientConfigObserverProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  /**
   * Every parameter has a distinct type argument, so a mixed-up argument order at a call site
   * fails to compile rather than storing a provider in the wrong field.
   */
  public PinCodeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<AppLockController> appLockControllerProvider) {
    this.applicationProvider = applicationProvider;
    this.clientConfigObserverProvider = clientConfigObserverProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.appLockControllerProvider = appLockControllerProvider;
  }

  /**
   * Resolves all five providers on every call, so each call yields a new view model. A provider
   * that throws stops the call before the constructor runs.
   */
  @Override
  public PinCodeViewModel get() {
    return newInstance(applicationProvider.get(), clientConfigObserverProvider.get(), getCurrentUserUseCaseProvider.get(), preferencesProvider.get(), appLockControllerProvider.get());
  }

  /**
   * For javax.inject providers: each is wrapped with Providers.asDaggerProvider, in the order the
   * constructor expects.
   */
  public static PinCodeViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ClientConfigObserver> clientConfigObserverProvider,
      javax.inject.Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<AppLockController> appLockControllerProvider) {
    return new PinCodeViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(getCurrentUserUseCaseProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(appLockControllerProvider));
  }

  /**
   * For providers already of the dagger.internal type, which are stored without wrapping.
   */
  public static PinCodeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<AppLockController> appLockControllerProvider) {
    return new PinCodeViewModel_Factory(applicationProvider, clientConfigObserverProvider, getCurrentUserUseCaseProvider, preferencesProvider, appLockControllerProvider);
  }

  /**
   * Lets callers build the view model directly from resolved dependencies. It does nothing beyond
   * the constructor call.
   */
  public static PinCodeViewModel newInstance(Application application,
      ClientConfigObserver clientConfigObserver, GetCurrentUserUseCase getCurrentUserUseCase,
      UserPreferences preferences, AppLockController appLockController) {
    return new PinCodeViewModel(application, clientConfigObserver, getCurrentUserUseCase, preferences, appLockController);
  }
}
