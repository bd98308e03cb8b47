/*
 * Builds ForgotPinCodeViewModel instances from four providers: the application, the app lock
 * controller, a log-out use case, and a coroutine dispatcher passed in as the main dispatcher. The
 * providers are stored unresolved, and get() resolves all four on each call before handing them to
 * newInstance.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel;

import android.app.Application;

import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase;
import ch.beekeeper.sdk.ui.pincode.AppLockController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ForgotPinCodeViewModel_Factory implements Factory<ForgotPinCodeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  private final Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider;

  /**
   * Supplies the dispatcher that the view model receives as mainDispatcher. Which dispatcher that
   * actually is depends on the provider's binding, not on this factory.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ForgotPinCodeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.appLockControllerProvider = appLockControllerProvider;
    this.logOutAccountUseCaseProvider = logOutAccountUseCaseProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  /**
   * Each call resolves all four providers left to right and returns a new view model, so nothing
   * is cached here. A provider that throws stops the call before the constructor runs.
   */
  @Override
  public ForgotPinCodeViewModel get() {
    return newInstance(applicationProvider.get(), appLockControllerProvider.get(), logOutAccountUseCaseProvider.get(), mainDispatcherProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, keeping the constructor's
   * parameter order.
   */
  public static ForgotPinCodeViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AppLockController> appLockControllerProvider,
      javax.inject.Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ForgotPinCodeViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(appLockControllerProvider), Providers.asDaggerProvider(logOutAccountUseCaseProvider), Providers.asDaggerProvider(mainDispatcherProvider));
  }

  public static ForgotPinCodeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ForgotPinCodeViewModel_Factory(applicationProvider, appLockControllerProvider, logOutAccountUseCaseProvider, mainDispatcherProvider);
  }

  /**
   * Direct construction with already resolved dependencies. No null checks are made before they
   * reach the view model constructor.
   */
  public static ForgotPinCodeViewModel newInstance(Application application,
      AppLockController appLockController, LogOutAccountUseCase logOutAccountUseCase,
      CoroutineDispatcher mainDispatcher) {
    return new ForgotPinCodeViewModel(application, appLockController, logOutAccountUseCase, mainDispatcher);
  }
}
