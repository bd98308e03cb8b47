/*
 * Supplies an AvatarView with a UserSession and a BeekeeperColors after construction by assigning
 * its userSession and colors fields directly. The create overloads and the constructor only store
 * the two providers. No value is fetched until injectMembers runs, so building the injector never
 * reads the session or the colors.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AvatarView_MembersInjector implements MembersInjector<AvatarView> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  public AvatarView_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<BeekeeperColors> colorsProvider) {
    this.userSessionProvider = userSessionProvider;
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<AvatarView> create(Provider<UserSession> userSessionProvider,
      Provider<BeekeeperColors> colorsProvider) {
    return new AvatarView_MembersInjector(userSessionProvider, colorsProvider);
  }

  public static MembersInjector<AvatarView> create(
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    // Each javax.inject provider is adapted separately with Providers.asDaggerProvider, and the
    // argument order stays the same: session first, colors second.
    return new AvatarView_MembersInjector(Providers.asDaggerProvider(userSessionProvider),
        Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(AvatarView instance) {
    // The session is fetched and set before the colors; if the session provider throws, colors
    // stays unset on the instance.
    injectUserSession(instance, userSessionProvider.get());
    injectColors(instance, colorsProvider.get());
  }

  public static void injectUserSession(AvatarView instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectColors(AvatarView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
