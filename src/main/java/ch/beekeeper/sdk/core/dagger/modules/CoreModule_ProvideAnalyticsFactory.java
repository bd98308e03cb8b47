/*
 * Exposes CoreModule.provideAnalytics as an injectable factory. get() resolves the Application, a
 * CoroutineScope and the UserSession, then delegates to the module method. The result goes through
 * a null check, so a module method that returns null fails at injection time instead of later.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import android.app.Application;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class CoreModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final Provider<Application> applicationProvider;

  /**
   * Scope handed to the module method as its second argument; this class does not decide which
   * scope is bound to it.
   */
  private final Provider<CoroutineScope> appIoScopeProvider;

  private final Provider<UserSession> userSessionProvider;

  public CoreModule_ProvideAnalyticsFactory(Provider<Application> applicationProvider,
      Provider<CoroutineScope> appIoScopeProvider, Provider<UserSession> userSessionProvider) {
    this.applicationProvider = applicationProvider;
    this.appIoScopeProvider = appIoScopeProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public Analytics get() {
    // Each call reads all three providers again and calls the module method again, so whether
    // callers share one Analytics depends on scoping outside this class.
    return provideAnalytics(applicationProvider.get(), appIoScopeProvider.get(), userSessionProvider.get());
  }

  public static CoreModule_ProvideAnalyticsFactory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<CoroutineScope> appIoScopeProvider,
      javax.inject.Provider<UserSession> userSessionProvider) {
    return new CoreModule_ProvideAnalyticsFactory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(appIoScopeProvider), Providers.asDaggerProvider(userSessionProvider));
  }

  public static CoreModule_ProvideAnalyticsFactory create(
      Provider<Application> applicationProvider, Provider<CoroutineScope> appIoScopeProvider,
      Provider<UserSession> userSessionProvider) {
    return new CoreModule_ProvideAnalyticsFactory(applicationProvider, appIoScopeProvider, userSessionProvider);
  }

  public static Analytics provideAnalytics(Application application, CoroutineScope appIoScope,
      UserSession userSession) {
    // checkNotNullFromProvides throws a NullPointerException with a descriptive message when
    // provideAnalytics returns null, because this binding is treated as non-nullable.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideAnalytics(application, appIoScope, userSession));
  }
}
