/*
 * Supplies ShowGalleryUseCase for Dagger from a profile repository, feature flags and a coroutine
 * dispatcher, each behind a provider that is queried only inside get(). The create overload taking
 * javax.inject providers wraps them with Providers.asDaggerProvider before reaching the
 * constructor, while the other passes dagger.internal providers through as they are.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ShowGalleryUseCase_Factory implements Factory<ShowGalleryUseCase> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Provides the kotlinx CoroutineDispatcher handed to the use case; which dispatcher that is
   * depends on the binding behind this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ShowGalleryUseCase_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ShowGalleryUseCase get() {
    // Resolves the three providers left to right on every call and returns a new use case each
    // time.
    return newInstance(profileRepositoryProvider.get(), featureFlagsProvider.get(), dispatcherProvider.get());
  }

  public static ShowGalleryUseCase_Factory create(
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ShowGalleryUseCase_Factory(Providers.<ProfileRepository>asDaggerProvider(profileRepositoryProvider), Providers.<FeatureFlags>asDaggerProvider(featureFlagsProvider), Providers.<CoroutineDispatcher>asDaggerProvider(dispatcherProvider));
  }

  public static ShowGalleryUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ShowGalleryUseCase_Factory(profileRepositoryProvider, featureFlagsProvider, dispatcherProvider);
  }

  /**
   * Also callable without Dagger with directly built dependencies; it adds no checks and passes
   * each argument straight to the constructor.
   */
  public static ShowGalleryUseCase newInstance(ProfileRepository profileRepository,
      FeatureFlags flags, CoroutineDispatcher dispatcher) {
    return new ShowGalleryUseCase(profileRepository, flags, dispatcher);
  }
}
