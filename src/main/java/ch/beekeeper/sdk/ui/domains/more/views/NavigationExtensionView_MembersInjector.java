/*
 * Fills the injectable fields of a NavigationExtensionView that has already been constructed,
 * using two providers: one for a user session and one for feature flags. injectMembers resolves
 * both providers on each call. It hands the session to IconButton_MembersInjector's helper and
 * sets the flags through the local static helper.
 */
package ch.beekeeper.sdk.ui.domains.more.views;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.customviews.IconButton_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationExtensionView_MembersInjector implements MembersInjector<NavigationExtensionView> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public NavigationExtensionView_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.userSessionProvider = userSessionProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  // Stores the given Dagger providers as they are, with no wrapping.
  public static MembersInjector<NavigationExtensionView> create(
      Provider<UserSession> userSessionProvider, Provider<FeatureFlags> featureFlagsProvider) {
    return new NavigationExtensionView_MembersInjector(userSessionProvider, featureFlagsProvider);
  }

  // Converts standard javax.inject providers with Providers.asDaggerProvider before storing them.
  public static MembersInjector<NavigationExtensionView> create(
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new NavigationExtensionView_MembersInjector(Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  @Override
  public void injectMembers(NavigationExtensionView instance) {
    // The session is assigned before the feature flags. Both providers are queried again on every
    // call, so injecting the same view twice replaces both fields with whatever the providers
    // return at that moment.
    IconButton_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
  }

  public static void injectFeatureFlags(NavigationExtensionView instance,
      FeatureFlags featureFlags) {
    // Writes the field directly, so featureFlags on NavigationExtensionView must be visible from
    // this package.
    instance.featureFlags = featureFlags;
  }
}
