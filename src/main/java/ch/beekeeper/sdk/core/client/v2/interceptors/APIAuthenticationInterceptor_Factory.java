/*
 * Produces APIAuthenticationInterceptor instances by resolving an Android Context and a
 * UserSession from their providers and passing both to the interceptor's constructor. Nothing is
 * resolved when the factory is built. Each get() reads both providers and returns a fresh
 * interceptor.
 */
package ch.beekeeper.sdk.core.client.v2.interceptors;

import android.content.Context;

import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class APIAuthenticationInterceptor_Factory implements Factory<APIAuthenticationInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  public APIAuthenticationInterceptor_Factory(Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider) {
    this.contextProvider = contextProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public APIAuthenticationInterceptor get() {
    // The Context is fetched before the session, matching the constructor's parameter order. A new
    // interceptor shares the session with earlier ones only if its provider returns the same
    // object each time.
    return newInstance(contextProvider.get(), userSessionProvider.get());
  }

  public static APIAuthenticationInterceptor_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UserSession> userSessionProvider) {
    // Wraps both javax.inject providers so the stored fields always hold Dagger provider types.
    return new APIAuthenticationInterceptor_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(userSessionProvider));
  }

  public static APIAuthenticationInterceptor_Factory create(Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider) {
    return new APIAuthenticationInterceptor_Factory(contextProvider, userSessionProvider);
  }

  public static APIAuthenticationInterceptor newInstance(Context context,
      UserSession userSession) {
    return new APIAuthenticationInterceptor(context, userSession);
  }
}
