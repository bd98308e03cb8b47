/*
 * Supplies ShowInviteButtonUseCase objects to Dagger. The use case depends on another use case,
 * GetCurrentUserUseCase, plus FeatureFlags. Each get() call resolves both from their providers, in
 * that order, and passes them to the constructor.
 */
package ch.beekeeper.sdk.ui.domains.profiles.usecases;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ShowInviteButtonUseCase_Factory implements Factory<ShowInviteButtonUseCase> {
  /**
   * This provider yields a use case rather than a repository, so resolving it may in turn resolve
   * that use case's own dependencies.
   */
  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public ShowInviteButtonUseCase_Factory(
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ShowInviteButtonUseCase get() {
    // Both dependencies are fetched anew on each call, and a new ShowInviteButtonUseCase is always
    // returned.
    return newInstance(getCurrentUserUseCaseProvider.get(), featureFlagsProvider.get());
  }

  public static ShowInviteButtonUseCase_Factory create(
      javax.inject.Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    // Adapts both javax.inject providers through Providers.asDaggerProvider before storing them.
    return new ShowInviteButtonUseCase_Factory(Providers.asDaggerProvider(getCurrentUserUseCaseProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static ShowInviteButtonUseCase_Factory create(
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new ShowInviteButtonUseCase_Factory(getCurrentUserUseCaseProvider, featureFlagsProvider);
  }

  /**
   * The parameter order, current-user use case then feature flags, must match the use case's
   * constructor.
   */
  public static ShowInviteButtonUseCase newInstance(
      GetCurrentUserUseCase getCurrentUserUseCase, FeatureFlags featureFlags) {
    return new ShowInviteButtonUseCase(getCurrentUserUseCase, featureFlags);
  }
}
