/*
 * Supplies ChatSettingsRepository objects by taking UserPreferences from its stored provider on
 * each get() and handing it to the repository constructor through newInstance.
 */
package ch.beekeeper.features.chat.data.repositories;

import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatSettingsRepository_Factory implements Factory<ChatSettingsRepository> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public ChatSettingsRepository_Factory(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public ChatSettingsRepository get() {
    // Every call yields a new repository, and the preferences object is fetched from the provider
    // again each time, so whether it is shared depends on how that provider is bound.
    return newInstance(userPreferencesProvider.get());
  }

  public static ChatSettingsRepository_Factory create(
      javax.inject.Provider<UserPreferences> userPreferencesProvider) {
    return new ChatSettingsRepository_Factory(Providers.asDaggerProvider(userPreferencesProvider));
  }

  public static ChatSettingsRepository_Factory create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new ChatSettingsRepository_Factory(userPreferencesProvider);
  }

  /**
   * Builds the repository directly without any provider, for use when a UserPreferences is already
   * at hand.
   */
  public static ChatSettingsRepository newInstance(UserPreferences userPreferences) {
    return new ChatSettingsRepository(userPreferences);
  }
}
