/*
 * Builds InformationViewModel objects from five providers: the Application and four use cases,
 * each held in a final field that the constructor sets once. get() pulls one value from each
 * provider and hands them to newInstance, which calls the InformationViewModel constructor
 * directly. The two static create overloads differ only in the provider type they accept. The
 * javax.inject overload adapts each argument through Providers.asDaggerProvider before storing it.
 */
package ch.beekeeper.sdk.ui.domains.information.viewmodels;

import android.app.Application;

import ch.beekeeper.sdk.ui.domains.information.usecases.BeekeeperPrivacyPolicyNameUseCase;
import ch.beekeeper.sdk.ui.domains.information.usecases.CompanyNameUseCase;
import ch.beekeeper.sdk.ui.domains.information.usecases.CompanyPrivacyPolicyNameUseCase;
import ch.beekeeper.sdk.ui.domains.information.usecases.VersionNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InformationViewModel_Factory implements Factory<InformationViewModel> {
  /**
   * Each provider field is read only in get(), so whether the Application or a use case is shared
   * or fresh on each call depends on the provider passed in, not on this class.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<BeekeeperPrivacyPolicyNameUseCase> beekeeperPrivacyPolicyNameUseCaseProvider;

  private final Provider<CompanyPrivacyPolicyNameUseCase> companyPrivacyPolicyNameUseCaseProvider;

  private final Provider<CompanyNameUseCase> companyNameUseCaseProvider;

  private final Provider<VersionNameUseCase> versionNameUseCaseProvider;

  public InformationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BeekeeperPrivacyPolicyNameUseCase> beekeeperPrivacyPolicyNameUseCaseProvider,
      Provider<CompanyPrivacyPolicyNameUseCase> companyPrivacyPolicyNameUseCaseProvider,
      Provider<CompanyNameUseCase> companyNameUseCaseProvider,
      Provider<VersionNameUseCase> versionNameUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.beekeeperPrivacyPolicyNameUseCaseProvider = beekeeperPrivacyPolicyNameUseCaseProvider;
    this.companyPrivacyPolicyNameUseCaseProvider = companyPrivacyPolicyNameUseCaseProvider;
    this.companyNameUseCaseProvider = companyNameUseCaseProvider;
    this.versionNameUseCaseProvider = versionNameUseCaseProvider;
  }

  /**
   * Every call returns a new InformationViewModel, since newInstance always uses new. The five
   * providers are queried left to right in field order because Java evaluates arguments that way,
   * which matters only if a provider has side effects.
   */
  @Override
  public InformationViewModel get() {
    return newInstance(applicationProvider.get(), beekeeperPrivacyPolicyNameUseCaseProvider.get(), companyPrivacyPolicyNameUseCaseProvider.get(), companyNameUseCaseProvider.get(), versionNameUseCaseProvider.get());
  }

  /**
   * Overload for callers holding javax.inject.Provider instances: each is wrapped by
   * Providers.asDaggerProvider so the stored fields keep a single provider type.
   */
  public static InformationViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<BeekeeperPrivacyPolicyNameUseCase> beekeeperPrivacyPolicyNameUseCaseProvider,
      javax.inject.Provider<CompanyPrivacyPolicyNameUseCase> companyPrivacyPolicyNameUseCaseProvider,
      javax.inject.Provider<CompanyNameUseCase> companyNameUseCaseProvider,
      javax.inject.Provider<VersionNameUseCase> versionNameUseCaseProvider) {
    return new InformationViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(beekeeperPrivacyPolicyNameUseCaseProvider), Providers.asDaggerProvider(companyPrivacyPolicyNameUseCaseProvider), Providers.asDaggerProvider(companyNameUseCaseProvider), Providers.asDaggerProvider(versionNameUseCaseProvider));
  }

  /**
   * Overload for callers already holding dagger.internal.Provider instances; they are stored
   * unchanged.
   */
  public static InformationViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<BeekeeperPrivacyPolicyNameUseCase> beekeeperPrivacyPolicyNameUseCaseProvider,
      Provider<CompanyPrivacyPolicyNameUseCase> companyPrivacyPolicyNameUseCaseProvider,
      Provider<CompanyNameUseCase> companyNameUseCaseProvider,
      Provider<VersionNameUseCase> versionNameUseCaseProvider) {
    return new InformationViewModel_Factory(applicationProvider, beekeeperPrivacyPolicyNameUseCaseProvider, companyPrivacyPolicyNameUseCaseProvider, companyNameUseCaseProvider, versionNameUseCaseProvider);
  }

  /**
   * Lets callers with ready instances skip the providers entirely; argument order must match the
   * InformationViewModel constructor.
   */
  public static InformationViewModel newInstance(Application application,
      BeekeeperPrivacyPolicyNameUseCase beekeeperPrivacyPolicyNameUseCase,
      CompanyPrivacyPolicyNameUseCase companyPrivacyPolicyNameUseCase,
      CompanyNameUseCase companyNameUseCase, VersionNameUseCase versionNameUseCase) {
    return new InformationViewModel(application, beekeeperPrivacyPolicyNameUseCase, companyPrivacyPolicyNameUseCase, companyNameUseCase, versionNameUseCase);
  }
}
