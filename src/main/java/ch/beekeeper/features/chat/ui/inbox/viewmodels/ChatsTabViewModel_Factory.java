/*
 * Creates ChatsTabViewModel from an Application and FeatureFlags. Both providers are resolved on
 * each get(), and a new view model is returned every time. The create overloads accept either
 * provider type, wrapping javax.inject ones via Providers.asDaggerProvider.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels;

import android.app.Application;

import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatsTabViewModel_Factory implements Factory<ChatsTabViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public ChatsTabViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.applicationProvider = applicationProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ChatsTabViewModel get() {
    // The application provider is resolved before the feature flags provider, following Java's
    // left-to-right argument order. If either one throws, no view model is built.
    return newInstance(applicationProvider.get(), featureFlagsProvider.get());
  }

  public static ChatsTabViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new ChatsTabViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static ChatsTabViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new ChatsTabViewModel_Factory(applicationProvider, featureFlagsProvider);
  }

  /**
   * Calls the constructor directly with already resolved values, so it can be used without any
   * provider.
   */
  public static ChatsTabViewModel newInstance(Application application, FeatureFlags featureFlags) {
    return new ChatsTabViewModel(application, featureFlags);
  }
}
