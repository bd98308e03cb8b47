/*
 * Builds BeekeeperColors objects for Dagger. get() reads one Context and one UserPreferences from
 * the stored providers and passes them to newInstance, which calls the constructor. newInstance
 * can also be called directly, without any providers.
 */
package ch.beekeeper.sdk.ui.config;

import android.content.Context;

import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BeekeeperColors_Factory implements Factory<BeekeeperColors> {
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> preferencesProvider;

  public BeekeeperColors_Factory(Provider<Context> contextProvider,
      Provider<UserPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BeekeeperColors get() {
    // Each call constructs a new BeekeeperColors and asks both providers again, so whether the
    // Context and preferences are shared between instances depends only on how those providers are
    // scoped.
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static BeekeeperColors_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider) {
    // The javax.inject providers are wrapped with Providers.asDaggerProvider, so both create
    // overloads end in the same constructor.
    return new BeekeeperColors_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(preferencesProvider));
  }

  public static BeekeeperColors_Factory create(Provider<Context> contextProvider,
      Provider<UserPreferences> preferencesProvider) {
    return new BeekeeperColors_Factory(contextProvider, preferencesProvider);
  }

  public static BeekeeperColors newInstance(Context context, UserPreferences preferences) {
    return new BeekeeperColors(context, preferences);
  }
}
