/*
 * Builds BeekeeperSupportProvider objects from five dependencies: an Android Context, file
 * utilities, the user session, the client-config observer and a coroutine dispatcher. Each
 * provider is stored at construction. get() resolves the providers in the order the constructor
 * expects and passes the values to newInstance, which returns a new support provider each time.
 * The create overloads accept javax.inject or Dagger providers. This factory can fill the
 * BeekeeperSupportProvider provider that HelpAndSupportViewModel_Factory takes.
 */
package ch.beekeeper.sdk.ui.domains.support;

import android.content.Context;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.utils.file.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BeekeeperSupportProvider_Factory implements Factory<BeekeeperSupportProvider> {
  /**
   * The Context is passed on as received; whether it is an application or an activity context
   * depends on the provider supplied.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ClientConfigObserver> clientConfigObserverProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public BeekeeperSupportProvider_Factory(Provider<Context> contextProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<UserSession> userSessionProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.userSessionProvider = userSessionProvider;
    this.clientConfigObserverProvider = clientConfigObserverProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BeekeeperSupportProvider get() {
    // All five providers are called on every get(), so any provider that builds lazily does its
    // work at this point.
    return newInstance(contextProvider.get(), fileUtilsProvider.get(), userSessionProvider.get(), clientConfigObserverProvider.get(), ioDispatcherProvider.get());
  }

  public static BeekeeperSupportProvider_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FileUtils> fileUtilsProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<ClientConfigObserver> clientConfigObserverProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Each javax.inject provider is adapted on its own before it reaches the constructor.
    return new BeekeeperSupportProvider_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(fileUtilsProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static BeekeeperSupportProvider_Factory create(Provider<Context> contextProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<UserSession> userSessionProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BeekeeperSupportProvider_Factory(contextProvider, fileUtilsProvider, userSessionProvider, clientConfigObserverProvider, ioDispatcherProvider);
  }

  public static BeekeeperSupportProvider newInstance(Context context, FileUtils fileUtils,
      UserSession userSession, ClientConfigObserver clientConfigObserver,
      CoroutineDispatcher ioDispatcher) {
    // Constructs directly from ready values, which lets callers bypass the providers entirely.
    return new BeekeeperSupportProvider(context, fileUtils, userSession, clientConfigObserver, ioDispatcher);
  }
}
