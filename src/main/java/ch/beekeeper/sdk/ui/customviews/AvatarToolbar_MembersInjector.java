/*
 * Supplies an AvatarToolbar with its UserSession after the object already exists, by writing
 * straight into its userSession field. Either create overload builds the injector around one
 * provider, and injectMembers pulls a value from that provider each time it is called.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AvatarToolbar_MembersInjector implements MembersInjector<AvatarToolbar> {
  private final Provider<UserSession> userSessionProvider;

  public AvatarToolbar_MembersInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<AvatarToolbar> create(Provider<UserSession> userSessionProvider) {
    return new AvatarToolbar_MembersInjector(userSessionProvider);
  }

  public static MembersInjector<AvatarToolbar> create(
      javax.inject.Provider<UserSession> userSessionProvider) {
    // The javax.inject provider is wrapped by Providers.asDaggerProvider, so both overloads reach
    // the same constructor and the same stored field type.
    return new AvatarToolbar_MembersInjector(Providers.asDaggerProvider(userSessionProvider));
  }

  @Override
  public void injectMembers(AvatarToolbar instance) {
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectUserSession(AvatarToolbar instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
