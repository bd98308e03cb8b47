/*
 * Injects a user session and a connectivity service into a WebView, each from its own provider.
 * Both providers are stored at construction and read once per injectMembers call, which hands the
 * results to the two static setters. Because there is no import for it, WebView here resolves to
 * the class in this same package.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.MembersInjector;
import dagger.internal.Provider;
import static dagger.internal.Providers.asDaggerProvider;

public final class WebView_MembersInjector implements MembersInjector<WebView> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  public WebView_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    this.userSessionProvider = userSessionProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  public static MembersInjector<WebView> create(Provider<UserSession> userSessionProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    return new WebView_MembersInjector(userSessionProvider, connectivityServiceProvider);
  }

  public static MembersInjector<WebView> create(
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider) {
    return new WebView_MembersInjector(asDaggerProvider(userSessionProvider), asDaggerProvider(connectivityServiceProvider));
  }

  @Override
  public void injectMembers(WebView instance) {
    // The session is set first, so if its provider throws, connectivityService is not assigned.
    injectUserSession(instance, userSessionProvider.get());
    injectConnectivityService(instance, connectivityServiceProvider.get());
  }

  public static void injectUserSession(WebView instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectConnectivityService(WebView instance,
      ConnectivityService connectivityService) {
    // A direct write to the field, so WebView.connectivityService must stay visible to this
    // package; null goes in unchanged.
    instance.connectivityService = connectivityService;
  }
}
