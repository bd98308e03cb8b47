/*
 * Sets the single userSession field of an ImageFragment from one provider, which is held from
 * construction and called each time injectMembers runs.
 */
package ch.beekeeper.sdk.ui.fragments;

import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ImageFragment_MembersInjector implements MembersInjector<ImageFragment> {
  private final Provider<UserSession> userSessionProvider;

  public ImageFragment_MembersInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<ImageFragment> create(Provider<UserSession> userSessionProvider) {
    return new ImageFragment_MembersInjector(userSessionProvider);
  }

  /**
   * Wraps the javax.inject.Provider with Providers.asDaggerProvider so the field has one Provider
   * type.
   */
  public static MembersInjector<ImageFragment> create(
      javax.inject.Provider<UserSession> userSessionProvider) {
    return new ImageFragment_MembersInjector(Providers.asDaggerProvider(userSessionProvider));
  }

  @Override
  public void injectMembers(ImageFragment instance) {
    injectUserSession(instance, userSessionProvider.get());
  }

  /**
   * A direct field write: a null instance throws NullPointerException, and a null session is
   * stored as is.
   */
  public static void injectUserSession(ImageFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
