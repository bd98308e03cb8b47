/*
 * Supplies a GlideImageView with a UserSession after construction by assigning its userSession
 * field. Providers from either create overload are stored as the dagger Provider type. The session
 * is fetched when injectMembers runs, not when the injector is built.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GlideImageView_MembersInjector implements MembersInjector<GlideImageView> {
  private final Provider<UserSession> userSessionProvider;

  public GlideImageView_MembersInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<GlideImageView> create(Provider<UserSession> userSessionProvider) {
    return new GlideImageView_MembersInjector(userSessionProvider);
  }

  public static MembersInjector<GlideImageView> create(
      javax.inject.Provider<UserSession> userSessionProvider) {
    return new GlideImageView_MembersInjector(Providers.asDaggerProvider(userSessionProvider));
  }

  @Override
  public void injectMembers(GlideImageView instance) {
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectUserSession(GlideImageView instance, UserSession userSession) {
    // Replaces any earlier value, so calling it twice keeps the last session passed.
    instance.userSession = userSession;
  }
}
