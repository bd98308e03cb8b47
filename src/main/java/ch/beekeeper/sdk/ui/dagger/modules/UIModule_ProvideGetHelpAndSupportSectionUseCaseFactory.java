/*
 * Builds a GetHelpAndSupportSectionUseCase for Dagger from a ClientConfigObserver and
 * FeatureFlags. get() resolves both providers, config observer first, and passes them to
 * UIModule.provideGetHelpAndSupportSectionUseCase through the static helper, which rejects null.
 * The factory stores nothing but the two providers, so every get() runs the module method again.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.components.more.support.usecase.GetHelpAndSupportSectionUseCase;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UIModule_ProvideGetHelpAndSupportSectionUseCaseFactory implements Factory<GetHelpAndSupportSectionUseCase> {
  /**
   * The first argument that get() resolves, ahead of the feature flags.
   */
  private final Provider<ClientConfigObserver> clientConfigObserverProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public UIModule_ProvideGetHelpAndSupportSectionUseCaseFactory(
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.clientConfigObserverProvider = clientConfigObserverProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public GetHelpAndSupportSectionUseCase get() {
    // Arguments resolve left to right, so if the ClientConfigObserver provider throws, the
    // FeatureFlags provider is never asked.
    return provideGetHelpAndSupportSectionUseCase(clientConfigObserverProvider.get(), featureFlagsProvider.get());
  }

  public static UIModule_ProvideGetHelpAndSupportSectionUseCaseFactory create(
      javax.inject.Provider<ClientConfigObserver> clientConfigObserverProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    // Both javax.inject providers are wrapped with Providers.asDaggerProvider before they reach
    // the constructor.
    return new UIModule_ProvideGetHelpAndSupportSectionUseCaseFactory(Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static UIModule_ProvideGetHelpAndSupportSectionUseCaseFactory create(
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new UIModule_ProvideGetHelpAndSupportSectionUseCaseFactory(clientConfigObserverProvider, featureFlagsProvider);
  }

  public static GetHelpAndSupportSectionUseCase provideGetHelpAndSupportSectionUseCase(
      ClientConfigObserver clientConfigObserver, FeatureFlags featureFlags) {
    // Lets callers that already hold both values build the use case directly. A null from the
    // module still raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UIModule.provideGetHelpAndSupportSectionUseCase(clientConfigObserver, featureFlags));
  }
}
