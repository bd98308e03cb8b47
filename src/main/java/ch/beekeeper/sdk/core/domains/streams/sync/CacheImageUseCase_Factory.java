/*
 * Supplies CacheImageUseCase instances to Dagger, built from a Glide RequestManager, a UserSession
 * and a CoroutineDispatcher. The constructor stores the three providers in final fields, and every
 * get() reads them again and passes the values to newInstance for construction. Callers holding
 * javax.inject providers use the first create overload, which adapts each one with
 * Providers.asDaggerProvider. The second overload accepts Dagger providers directly.
 */
package ch.beekeeper.sdk.core.domains.streams.sync;

import ch.beekeeper.sdk.core.authentication.UserSession;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CacheImageUseCase_Factory implements Factory<CacheImageUseCase> {
  private final Provider<RequestManager> glideProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CacheImageUseCase_Factory(Provider<RequestManager> glideProvider,
      Provider<UserSession> userSessionProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.glideProvider = glideProvider;
    this.userSessionProvider = userSessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Every call builds a new use case from freshly requested values, in the order RequestManager,
   * UserSession, dispatcher. The factory keeps no instance between calls.
   */
  @Override
  public CacheImageUseCase get() {
    return newInstance(glideProvider.get(), userSessionProvider.get(), dispatcherProvider.get());
  }

  public static CacheImageUseCase_Factory create(
      javax.inject.Provider<RequestManager> glideProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CacheImageUseCase_Factory(Providers.asDaggerProvider(glideProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static CacheImageUseCase_Factory create(Provider<RequestManager> glideProvider,
      Provider<UserSession> userSessionProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CacheImageUseCase_Factory(glideProvider, userSessionProvider, dispatcherProvider);
  }

  public static CacheImageUseCase newInstance(RequestManager glide, UserSession userSession,
      CoroutineDispatcher dispatcher) {
    return new CacheImageUseCase(glide, userSession, dispatcher);
  }
}
