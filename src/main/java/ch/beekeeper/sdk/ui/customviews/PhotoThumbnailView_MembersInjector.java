/*
 * Gives a PhotoThumbnailView its UserSession after construction by writing the userSession field
 * directly. Both create overloads lead into the constructor, which stores a dagger provider.
 * injectMembers reads that provider on each call and delegates to injectUserSession.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoThumbnailView_MembersInjector implements MembersInjector<PhotoThumbnailView> {
  private final Provider<UserSession> userSessionProvider;

  public PhotoThumbnailView_MembersInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<PhotoThumbnailView> create(
      Provider<UserSession> userSessionProvider) {
    return new PhotoThumbnailView_MembersInjector(userSessionProvider);
  }

  public static MembersInjector<PhotoThumbnailView> create(
      javax.inject.Provider<UserSession> userSessionProvider) {
    // Providers.asDaggerProvider adapts the javax.inject provider so it fits the stored field
    // type.
    return new PhotoThumbnailView_MembersInjector(Providers.asDaggerProvider(userSessionProvider));
  }

  @Override
  public void injectMembers(PhotoThumbnailView instance) {
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectUserSession(PhotoThumbnailView instance, UserSession userSession) {
    // This is a plain assignment: repeated calls overwrite the field, and a null session is stored
    // unchanged.
    instance.userSession = userSession;
  }
}
