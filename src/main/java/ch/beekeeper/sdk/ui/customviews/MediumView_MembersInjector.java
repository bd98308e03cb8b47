/*
 * Assigns a UserSession to a MediumView's userSession field after the view is created. The
 * injector keeps one provider from either create overload and fetches the session only inside
 * injectMembers.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MediumView_MembersInjector implements MembersInjector<MediumView> {
  private final Provider<UserSession> userSessionProvider;

  public MediumView_MembersInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<MediumView> create(Provider<UserSession> userSessionProvider) {
    return new MediumView_MembersInjector(userSessionProvider);
  }

  public static MembersInjector<MediumView> create(
      javax.inject.Provider<UserSession> userSessionProvider) {
    return new MediumView_MembersInjector(Providers.asDaggerProvider(userSessionProvider));
  }

  @Override
  public void injectMembers(MediumView instance) {
    // If the provider throws, the exception leaves injectMembers and userSession keeps its prior
    // value.
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectUserSession(MediumView instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
