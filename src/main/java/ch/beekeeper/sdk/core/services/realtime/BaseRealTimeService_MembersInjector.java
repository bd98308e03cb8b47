/*
 * Fills the preferences field of an existing BaseRealTimeService instead of constructing one.
 * injectMembers reads a UserPreferences from the provider and hands it to the static
 * injectPreferences, which assigns the field. RealTimeUpdateService's injector also calls that
 * static method, so that subclass gets the same field set in the same way.
 */
package ch.beekeeper.sdk.core.services.realtime;

import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BaseRealTimeService_MembersInjector implements MembersInjector<BaseRealTimeService> {
  private final Provider<UserPreferences> preferencesProvider;

  public BaseRealTimeService_MembersInjector(Provider<UserPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BaseRealTimeService> create(
      Provider<UserPreferences> preferencesProvider) {
    return new BaseRealTimeService_MembersInjector(preferencesProvider);
  }

  public static MembersInjector<BaseRealTimeService> create(
      javax.inject.Provider<UserPreferences> preferencesProvider) {
    return new BaseRealTimeService_MembersInjector(Providers.asDaggerProvider(preferencesProvider));
  }

  @Override
  public void injectMembers(BaseRealTimeService instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(BaseRealTimeService instance,
      UserPreferences preferences) {
    // This is a direct field write, so the field must be visible from this package. The value is
    // assigned without any null check.
    instance.preferences = preferences;
  }
}
