/*
 * Sets the realmFactory field on an existing StreamUrl: injectMembers() resolves the RealmFactory
 * provider and passes the result to the static injectRealmFactory(), which writes the field
 * directly. StreamUrl code that uses realmFactory must run after this injection.
 */
package ch.beekeeper.sdk.ui.urls;

import ch.beekeeper.sdk.core.database.factory.RealmFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StreamUrl_MembersInjector implements MembersInjector<StreamUrl> {
  private final Provider<RealmFactory> realmFactoryProvider;

  public StreamUrl_MembersInjector(Provider<RealmFactory> realmFactoryProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
  }

  public static MembersInjector<StreamUrl> create(Provider<RealmFactory> realmFactoryProvider) {
    return new StreamUrl_MembersInjector(realmFactoryProvider);
  }

  public static MembersInjector<StreamUrl> create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider) {
    // Wraps a javax.inject provider so it fits the Dagger Provider field.
    return new StreamUrl_MembersInjector(Providers.asDaggerProvider(realmFactoryProvider));
  }

  @Override
  public void injectMembers(StreamUrl instance) {
    // A RealmFactory is fetched from the provider for each StreamUrl injected, so whether
    // instances share one depends on the provider's scope.
    injectRealmFactory(instance, realmFactoryProvider.get());
  }

  /**
   * Direct field write with no checks, which requires realmFactory to be visible to this package.
   * Calling it again replaces the previous factory.
   */
  public static void injectRealmFactory(StreamUrl instance, RealmFactory realmFactory) {
    instance.realmFactory = realmFactory;
  }
}
