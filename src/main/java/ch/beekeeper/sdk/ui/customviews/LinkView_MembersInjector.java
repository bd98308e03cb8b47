/*
 * Fills a LinkView's colors and userSession fields after the view is constructed. The constructor
 * and the create overloads take providers in colors-then-session order, the reverse of the
 * AvatarView injector, so positional arguments must follow this signature. injectMembers pulls one
 * value from each provider and writes it through the matching static setter.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LinkView_MembersInjector implements MembersInjector<LinkView> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserSession> userSessionProvider;

  public LinkView_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserSession> userSessionProvider) {
    this.colorsProvider = colorsProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<LinkView> create(Provider<BeekeeperColors> colorsProvider,
      Provider<UserSession> userSessionProvider) {
    return new LinkView_MembersInjector(colorsProvider, userSessionProvider);
  }

  public static MembersInjector<LinkView> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<UserSession> userSessionProvider) {
    // Each javax.inject provider is wrapped on its own; swapping the two arguments would not
    // compile because their value types differ.
    return new LinkView_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(userSessionProvider));
  }

  @Override
  public void injectMembers(LinkView instance) {
    injectColors(instance, colorsProvider.get());
    // The session is fetched after colors is assigned; if the session provider throws, colors is
    // already set.
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectColors(LinkView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }

  public static void injectUserSession(LinkView instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
