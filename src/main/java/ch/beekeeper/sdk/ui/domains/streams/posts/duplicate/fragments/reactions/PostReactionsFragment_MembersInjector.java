/*
 * Injects a PostReactionsFragment's dependencies from three stored providers. injectMembers
 * fetches colors, userSession and factory in that order. It hands colors to the bottom-sheet base
 * injector and assigns the other two through the public static helpers below. The create overloads
 * are alternatives to the constructor; the javax.inject one adapts each provider with
 * Providers.asDaggerProvider first.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.fragments.bottomsheet.BaseFullScreenBottomSheetDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PostReactionsFragment_MembersInjector implements MembersInjector<PostReactionsFragment> {
  /**
   * No value is fetched when the injector is built; each provider is read only inside
   * injectMembers, once per call.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public PostReactionsFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserSession> userSessionProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.colorsProvider = colorsProvider;
    this.userSessionProvider = userSessionProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<PostReactionsFragment> create(
      Provider<BeekeeperColors> colorsProvider, Provider<UserSession> userSessionProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new PostReactionsFragment_MembersInjector(colorsProvider, userSessionProvider, factoryProvider);
  }

  public static MembersInjector<PostReactionsFragment> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
    return new PostReactionsFragment_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(factoryProvider));
  }

  @Override
  public void injectMembers(PostReactionsFragment instance) {
    // Colors is a field of the bottom-sheet base fragment, so its own injector sets it before this
    // class's fields. An exception from any get() leaves the fields before it assigned.
    BaseFullScreenBottomSheetDialogFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectUserSession(PostReactionsFragment instance, UserSession userSession) {
    // This direct assignment needs userSession to be non-private and reachable from this package.
    instance.userSession = userSession;
  }

  public static void injectFactory(PostReactionsFragment instance, ViewModelProvider.Factory factory) {
    // The same access rule applies to factory.
    instance.factory = factory;
  }
}
