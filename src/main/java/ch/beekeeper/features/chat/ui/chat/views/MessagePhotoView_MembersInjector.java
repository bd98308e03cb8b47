/*
 * Sets the userSession field of a MessagePhotoView. Each injectMembers call fetches one
 * UserSession from userSessionProvider and passes it to the static injectUserSession, which does
 * only the field write.
 */
package ch.beekeeper.features.chat.ui.chat.views;

import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagePhotoView_MembersInjector implements MembersInjector<MessagePhotoView> {
  private final Provider<UserSession> userSessionProvider;

  public MessagePhotoView_MembersInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<MessagePhotoView> create(Provider<UserSession> userSessionProvider) {
    return new MessagePhotoView_MembersInjector(userSessionProvider);
  }

  @Override
  public void injectMembers(MessagePhotoView instance) {
    injectUserSession(instance, userSessionProvider.get());
  }

  /**
   * Assigns the session with no null check, so a null value from the provider ends up in the field
   * as is.
   */
  public static void injectUserSession(MessagePhotoView instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
