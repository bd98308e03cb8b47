/*
 * Dagger factory for UserPreferences: get() takes a Context from its provider on each call and
 * passes it to newInstance. Because the constructor runs every time, no two calls share an
 * instance. create accepts either a javax.inject provider, adapted through
 * Providers.asDaggerProvider, or a Dagger provider.
 */
package ch.beekeeper.sdk.core.preferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds new UserPreferences per get() on the context its provider gives at that moment.
 */
public final class UserPreferences_Factory implements Factory<UserPreferences> {
  private final Provider<Context> contextProvider;

  public UserPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static UserPreferences_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new UserPreferences_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static UserPreferences_Factory create(Provider<Context> contextProvider) {
    return new UserPreferences_Factory(contextProvider);
  }

  public static UserPreferences newInstance(Context context) {
    return new UserPreferences(context);
  }
}
