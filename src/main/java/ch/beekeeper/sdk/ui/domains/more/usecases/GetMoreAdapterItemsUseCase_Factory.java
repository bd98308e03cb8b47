/*
 * Assembles GetMoreAdapterItemsUseCase from six dependencies: a Context, FeatureFlags,
 * GetCurrentUserUseCase, NavigationExtensionRepository, GetHelpAndSupportSectionUseCase and
 * SchedulerProvider. Each arrives through its own provider, stored in a final field by the
 * constructor. get() resolves all six and passes them to newInstance, which calls the use case
 * constructor. The two create overloads differ only in whether javax.inject providers are first
 * adapted through Providers.asDaggerProvider.
 */
package ch.beekeeper.sdk.ui.domains.more.usecases;

import android.content.Context;

import ch.beekeeper.clients.shared.sdk.components.more.support.usecase.GetHelpAndSupportSectionUseCase;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetMoreAdapterItemsUseCase_Factory implements Factory<GetMoreAdapterItemsUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  private final Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider;

  private final Provider<GetHelpAndSupportSectionUseCase> getHelpAndSupportSectionUseCaseProvider;

  /**
   * Holds a Provider<SchedulerProvider>, so get() calls its get() to obtain the SchedulerProvider
   * instance handed to the use case; two layers of provider are involved here.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public GetMoreAdapterItemsUseCase_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider,
      Provider<GetHelpAndSupportSectionUseCase> getHelpAndSupportSectionUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.navigationExtensionRepositoryProvider = navigationExtensionRepositoryProvider;
    this.getHelpAndSupportSectionUseCaseProvider = getHelpAndSupportSectionUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * All six providers are queried on every call, left to right in field order, and a new use case
   * is always returned. If any provider throws, no use case is built and the exception propagates
   * from get().
   */
  @Override
  public GetMoreAdapterItemsUseCase get() {
    return newInstance(contextProvider.get(), featureFlagsProvider.get(), getCurrentUserUseCaseProvider.get(), navigationExtensionRepositoryProvider.get(), getHelpAndSupportSectionUseCaseProvider.get(), schedulerProvider.get());
  }

  /**
   * Used when the dependencies come as javax.inject providers; each of the six is adapted with
   * Providers.asDaggerProvider. Because all six element types differ, passing two providers in the
   * wrong order fails to compile rather than miswiring silently.
   */
  public static GetMoreAdapterItemsUseCase_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      javax.inject.Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider,
      javax.inject.Provider<GetHelpAndSupportSectionUseCase> getHelpAndSupportSectionUseCaseProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new GetMoreAdapterItemsUseCase_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(getCurrentUserUseCaseProvider), Providers.asDaggerProvider(navigationExtensionRepositoryProvider), Providers.asDaggerProvider(getHelpAndSupportSectionUseCaseProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  /**
   * Stores dagger.internal providers directly, without wrapping.
   */
  public static GetMoreAdapterItemsUseCase_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider,
      Provider<GetHelpAndSupportSectionUseCase> getHelpAndSupportSectionUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new GetMoreAdapterItemsUseCase_Factory(contextProvider, featureFlagsProvider, getCurrentUserUseCaseProvider, navigationExtensionRepositoryProvider, getHelpAndSupportSectionUseCaseProvider, schedulerProvider);
  }

  /**
   * Constructs the use case from ready instances, skipping providers; parameter order mirrors the
   * GetMoreAdapterItemsUseCase constructor.
   */
  public static GetMoreAdapterItemsUseCase newInstance(Context context, FeatureFlags featureFlags,
      GetCurrentUserUseCase getCurrentUserUseCase,
      NavigationExtensionRepository navigationExtensionRepository,
      GetHelpAndSupportSectionUseCase getHelpAndSupportSectionUseCase,
      SchedulerProvider schedulerProvider) {
    return new GetMoreAdapterItemsUseCase(context, featureFlags, getCurrentUserUseCase, navigationExtensionRepository, getHelpAndSupportSectionUseCase, schedulerProvider);
  }
}
