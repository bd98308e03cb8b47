/*
 * Yields the GetClientConfigurationUseCaseType binding by combining a
 * GetClientConfigFromCacheUseCase with FeatureFlags through
 * CoreModule.provideGetClientConfigurationUseCase. The binding is declared as the interface type,
 * so consumers depend only on GetClientConfigurationUseCaseType. The module method decides what to
 * build from the two inputs.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.components.config.usecase.GetClientConfigurationUseCaseType;
import ch.beekeeper.sdk.core.domains.config.usecases.GetClientConfigFromCacheUseCase;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CoreModule_ProvideGetClientConfigurationUseCaseFactory implements Factory<GetClientConfigurationUseCaseType> {
  /**
   * Supplies the cache-backed config use case, which the module method receives as its first
   * argument.
   */
  private final Provider<GetClientConfigFromCacheUseCase> useCaseProvider;

  /**
   * Supplies the flags passed as the second argument. A fresh read happens on every get(), so each
   * call sees whatever FeatureFlags instance the provider returns at that moment.
   */
  private final Provider<FeatureFlags> featureFlagsProvider;

  public CoreModule_ProvideGetClientConfigurationUseCaseFactory(
      Provider<GetClientConfigFromCacheUseCase> useCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.useCaseProvider = useCaseProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public GetClientConfigurationUseCaseType get() {
    // The use-case provider is queried before the feature-flags provider, and both are queried on
    // every call.
    return provideGetClientConfigurationUseCase(useCaseProvider.get(), featureFlagsProvider.get());
  }

  public static CoreModule_ProvideGetClientConfigurationUseCaseFactory create(
      javax.inject.Provider<GetClientConfigFromCacheUseCase> useCaseProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new CoreModule_ProvideGetClientConfigurationUseCaseFactory(Providers.asDaggerProvider(useCaseProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static CoreModule_ProvideGetClientConfigurationUseCaseFactory create(
      Provider<GetClientConfigFromCacheUseCase> useCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new CoreModule_ProvideGetClientConfigurationUseCaseFactory(useCaseProvider, featureFlagsProvider);
  }

  public static GetClientConfigurationUseCaseType provideGetClientConfigurationUseCase(
      GetClientConfigFromCacheUseCase useCase, FeatureFlags featureFlags) {
    // A null result from the module method triggers a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideGetClientConfigurationUseCase(useCase, featureFlags));
  }
}
