/*
 * Supplies a MediumCardView with UserPreferences after construction by writing its preferences
 * field. The provider passed to either create overload is stored and asked for a value on each
 * injectMembers call.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MediumCardView_MembersInjector implements MembersInjector<MediumCardView> {
  private final Provider<UserPreferences> preferencesProvider;

  public MediumCardView_MembersInjector(Provider<UserPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MediumCardView> create(
      Provider<UserPreferences> preferencesProvider) {
    return new MediumCardView_MembersInjector(preferencesProvider);
  }

  public static MembersInjector<MediumCardView> create(
      javax.inject.Provider<UserPreferences> preferencesProvider) {
    return new MediumCardView_MembersInjector(Providers.asDaggerProvider(preferencesProvider));
  }

  @Override
  public void injectMembers(MediumCardView instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * It is static, so preferences can be assigned without a provider; no check is made on either
   * argument.
   */
  public static void injectPreferences(MediumCardView instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }
}
