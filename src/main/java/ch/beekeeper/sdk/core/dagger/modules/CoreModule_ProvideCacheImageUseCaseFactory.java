/*
 * Supplies a CacheImageUseCase by reading a Context, a UserSession and a CoroutineDispatcher from
 * their providers on each get() and passing them to CoreModule.provideCacheImageUseCase. A null
 * result from that method is rejected with NullPointerException.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import android.content.Context;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.streams.sync.CacheImageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoreModule_ProvideCacheImageUseCaseFactory implements Factory<CacheImageUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The providers are stored unresolved. userSessionProvider is read at every get(), so each use
   * case receives whatever UserSession that provider returns at that moment.
   */
  public CoreModule_ProvideCacheImageUseCaseFactory(Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.userSessionProvider = userSessionProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CacheImageUseCase get() {
    return provideCacheImageUseCase(contextProvider.get(), userSessionProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider; the overload below accepts
   * dagger.internal providers as they are.
   */
  public static CoreModule_ProvideCacheImageUseCaseFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoreModule_ProvideCacheImageUseCaseFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static CoreModule_ProvideCacheImageUseCaseFactory create(
      Provider<Context> contextProvider, Provider<UserSession> userSessionProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoreModule_ProvideCacheImageUseCaseFactory(contextProvider, userSessionProvider, ioDispatcherProvider);
  }

  /**
   * Callable without a factory when all three values are already at hand. A null from CoreModule
   * becomes a NullPointerException through checkNotNullFromProvides.
   */
  public static CacheImageUseCase provideCacheImageUseCase(Context context,
      UserSession userSession, CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideCacheImageUseCase(context, userSession, ioDispatcher));
  }
}
