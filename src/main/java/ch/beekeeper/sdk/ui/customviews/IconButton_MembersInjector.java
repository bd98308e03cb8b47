/*
 * Gives an IconButton its UserSession after construction by writing the userSession field. The
 * injector stores one provider and reads it in injectMembers on every call.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class IconButton_MembersInjector implements MembersInjector<IconButton> {
  private final Provider<UserSession> userSessionProvider;

  public IconButton_MembersInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<IconButton> create(Provider<UserSession> userSessionProvider) {
    return new IconButton_MembersInjector(userSessionProvider);
  }

  public static MembersInjector<IconButton> create(
      javax.inject.Provider<UserSession> userSessionProvider) {
    // Providers.asDaggerProvider lets a javax.inject provider feed the same constructor.
    return new IconButton_MembersInjector(Providers.asDaggerProvider(userSessionProvider));
  }

  @Override
  public void injectMembers(IconButton instance) {
    injectUserSession(instance, userSessionProvider.get());
  }

  /**
   * This can be called directly with a ready UserSession, bypassing the provider; a null session
   * is stored as is.
   */
  public static void injectUserSession(IconButton instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
