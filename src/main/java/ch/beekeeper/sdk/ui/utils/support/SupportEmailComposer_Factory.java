/*
 * Supplies SupportEmailComposer objects by pulling UserPreferences and Clock from two stored
 * providers on each get() and passing both to newInstance. The static create overloads accept
 * javax.inject or dagger.internal providers, and newInstance can also be called directly with
 * ready values.
 */
package ch.beekeeper.sdk.ui.utils.support;

import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.Clock;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SupportEmailComposer_Factory implements Factory<SupportEmailComposer> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Clock> clockProvider;

  public SupportEmailComposer_Factory(Provider<UserPreferences> userPreferencesProvider,
      Provider<Clock> clockProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SupportEmailComposer get() {
    // Java evaluates arguments left to right, so userPreferencesProvider is queried before
    // clockProvider, and every call yields a new SupportEmailComposer.
    return newInstance(userPreferencesProvider.get(), clockProvider.get());
  }

  public static SupportEmailComposer_Factory create(
      javax.inject.Provider<UserPreferences> userPreferencesProvider,
      javax.inject.Provider<Clock> clockProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider to the dagger.internal.Provider
    // type the fields require.
    return new SupportEmailComposer_Factory(Providers.asDaggerProvider(userPreferencesProvider), Providers.asDaggerProvider(clockProvider));
  }

  public static SupportEmailComposer_Factory create(
      Provider<UserPreferences> userPreferencesProvider, Provider<Clock> clockProvider) {
    return new SupportEmailComposer_Factory(userPreferencesProvider, clockProvider);
  }

  public static SupportEmailComposer newInstance(UserPreferences userPreferences, Clock clock) {
    return new SupportEmailComposer(userPreferences, clock);
  }
}
