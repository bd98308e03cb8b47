/*
 * Builds CompanyPrivacyPolicyNameUseCase objects from two dependencies, FeatureFlags and
 * CompanyNameUseCase, each held as a provider. get() resolves both and passes them to newInstance
 * in that order; the create overloads accept either provider kind and convert javax.inject ones
 * with Providers.asDaggerProvider.
 */
package ch.beekeeper.sdk.ui.domains.information.usecases;

import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CompanyPrivacyPolicyNameUseCase_Factory implements Factory<CompanyPrivacyPolicyNameUseCase> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * This provider yields another use case, and its value is resolved anew on each get(), so each
   * new CompanyPrivacyPolicyNameUseCase receives a new CompanyNameUseCase unless the provider
   * reuses one.
   */
  private final Provider<CompanyNameUseCase> companyNameUseCaseProvider;

  public CompanyPrivacyPolicyNameUseCase_Factory(Provider<FeatureFlags> featureFlagsProvider,
      Provider<CompanyNameUseCase> companyNameUseCaseProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.companyNameUseCaseProvider = companyNameUseCaseProvider;
  }

  @Override
  public CompanyPrivacyPolicyNameUseCase get() {
    // FeatureFlags must come before CompanyNameUseCase to match the parameter order of newInstance
    // and the constructor.
    return newInstance(featureFlagsProvider.get(), companyNameUseCaseProvider.get());
  }

  public static CompanyPrivacyPolicyNameUseCase_Factory create(
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<CompanyNameUseCase> companyNameUseCaseProvider) {
    return new CompanyPrivacyPolicyNameUseCase_Factory(Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(companyNameUseCaseProvider));
  }

  public static CompanyPrivacyPolicyNameUseCase_Factory create(
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<CompanyNameUseCase> companyNameUseCaseProvider) {
    return new CompanyPrivacyPolicyNameUseCase_Factory(featureFlagsProvider, companyNameUseCaseProvider);
  }

  public static CompanyPrivacyPolicyNameUseCase newInstance(FeatureFlags featureFlags,
      CompanyNameUseCase companyNameUseCase) {
    return new CompanyPrivacyPolicyNameUseCase(featureFlags, companyNameUseCase);
  }
}
