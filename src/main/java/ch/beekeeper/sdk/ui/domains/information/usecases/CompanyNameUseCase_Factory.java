/*
 * Provides CompanyNameUseCase objects backed by UserPreferences: the factory stores a provider for
 * the preferences, get() resolves it and passes the result to newInstance, which calls the
 * constructor. CompanyNameUseCase is in turn a constructor input of
 * CompanyPrivacyPolicyNameUseCase.
 */
package ch.beekeeper.sdk.ui.domains.information.usecases;

import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CompanyNameUseCase_Factory implements Factory<CompanyNameUseCase> {
  private final Provider<UserPreferences> preferencesProvider;

  public CompanyNameUseCase_Factory(Provider<UserPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CompanyNameUseCase get() {
    // Preferences are read from the provider on each call, so each new use case gets whatever
    // instance the provider returns at that moment.
    return newInstance(preferencesProvider.get());
  }

  public static CompanyNameUseCase_Factory create(
      javax.inject.Provider<UserPreferences> preferencesProvider) {
    return new CompanyNameUseCase_Factory(Providers.asDaggerProvider(preferencesProvider));
  }

  public static CompanyNameUseCase_Factory create(Provider<UserPreferences> preferencesProvider) {
    return new CompanyNameUseCase_Factory(preferencesProvider);
  }

  public static CompanyNameUseCase newInstance(UserPreferences preferences) {
    return new CompanyNameUseCase(preferences);
  }
}
