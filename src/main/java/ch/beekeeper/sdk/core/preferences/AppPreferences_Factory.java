/*
 * Dagger factory that builds an AppPreferences from a Context and a UserPreferences, each drawn
 * from its own provider. On every get() the context provider is asked first, then the user
 * preferences provider, and both values go to newInstance, the one place that calls the
 * constructor. The create overloads let either javax.inject or Dagger providers feed the factory.
 */
package ch.beekeeper.sdk.core.preferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds new AppPreferences per get(); the UserPreferences are only read for the migration of
 * the legacy device id.
 */
public final class AppPreferences_Factory implements Factory<AppPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public AppPreferences_Factory(Provider<Context> contextProvider, Provider<UserPreferences> userPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public AppPreferences get() {
    // Nothing is cached here, so every call yields a separate AppPreferences.
    return newInstance(contextProvider.get(), userPreferencesProvider.get());
  }

  public static AppPreferences_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<UserPreferences> userPreferencesProvider) {
    // javax.inject providers are adapted with Providers.asDaggerProvider, while the overload below
    // keeps Dagger providers as they are.
    return new AppPreferences_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(userPreferencesProvider));
  }

  public static AppPreferences_Factory create(Provider<Context> contextProvider, Provider<UserPreferences> userPreferencesProvider) {
    return new AppPreferences_Factory(contextProvider, userPreferencesProvider);
  }

  public static AppPreferences newInstance(Context context, UserPreferences userPreferences) {
    return new AppPreferences(context, userPreferences);
  }
}
