/*
 * Injects two fields into a SwitchIconButton: the user session, which is written through
 * IconButton_MembersInjector's static setter, and the colors value, which is written by this
 * class's own setter.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import static dagger.internal.Providers.asDaggerProvider;

public final class SwitchIconButton_MembersInjector implements MembersInjector<SwitchIconButton> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  public SwitchIconButton_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<BeekeeperColors> colorsProvider) {
    this.userSessionProvider = userSessionProvider;
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<SwitchIconButton> create(Provider<UserSession> userSessionProvider,
      Provider<BeekeeperColors> colorsProvider) {
    return new SwitchIconButton_MembersInjector(userSessionProvider, colorsProvider);
  }

  /**
   * Adapts the javax.inject providers with asDaggerProvider; in both overloads the user-session
   * provider comes first.
   */
  public static MembersInjector<SwitchIconButton> create(
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new SwitchIconButton_MembersInjector(asDaggerProvider(userSessionProvider), asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(SwitchIconButton instance) {
    // The session is handed to IconButton_MembersInjector.injectUserSession instead of a local
    // setter, so that field's assignment lives in that class; it runs before colors, so if it
    // throws, colors is left unset.
    IconButton_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(SwitchIconButton instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
