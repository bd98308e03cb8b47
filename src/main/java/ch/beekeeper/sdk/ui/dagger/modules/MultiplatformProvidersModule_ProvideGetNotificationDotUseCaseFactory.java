/*
 * Builds the notification-dot use case through a module method that needs two inputs. get fetches
 * the BriteRel first and the account-configuration loader second, following Java's left-to-right
 * argument order. It then passes both to the static helper, which calls the module and rejects a
 * null result. Both providers are stored, and nothing they return is cached, so each get queries
 * them again. The javax create overload wraps each provider separately before construction. The
 * Dagger overload passes both providers through unchanged.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.GetNotificationDotsUseCaseType;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountConfigurationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the notification-dot use case from two inputs: the BriteRel and the use case that
 * loads every account configuration.
 */
public final class MultiplatformProvidersModule_ProvideGetNotificationDotUseCaseFactory implements Factory<GetNotificationDotsUseCaseType> {
  private final Provider<BriteRel> briteRelProvider;

  /**
   * The second dependency is an SDK UI use case, unlike the shared-SDK BriteRel, and is supplied
   * by its own provider.
   */
  private final Provider<LoadAllAccountConfigurationsUseCase> loadAllAccountConfigurationsUseCaseProvider;

  public MultiplatformProvidersModule_ProvideGetNotificationDotUseCaseFactory(
      Provider<BriteRel> briteRelProvider,
      Provider<LoadAllAccountConfigurationsUseCase> loadAllAccountConfigurationsUseCaseProvider) {
    this.briteRelProvider = briteRelProvider;
    this.loadAllAccountConfigurationsUseCaseProvider = loadAllAccountConfigurationsUseCaseProvider;
  }

  @Override
  public GetNotificationDotsUseCaseType get() {
    // If the BriteRel provider throws, the account-configuration provider is never called.
    return provideGetNotificationDotUseCase(briteRelProvider.get(), loadAllAccountConfigurationsUseCaseProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideGetNotificationDotUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider,
      javax.inject.Provider<LoadAllAccountConfigurationsUseCase> loadAllAccountConfigurationsUseCaseProvider) {
    // Each javax provider is converted on its own, so the two may come from unrelated sources.
    return new MultiplatformProvidersModule_ProvideGetNotificationDotUseCaseFactory(Providers.asDaggerProvider(briteRelProvider), Providers.asDaggerProvider(loadAllAccountConfigurationsUseCaseProvider));
  }

  public static MultiplatformProvidersModule_ProvideGetNotificationDotUseCaseFactory create(
      Provider<BriteRel> briteRelProvider,
      Provider<LoadAllAccountConfigurationsUseCase> loadAllAccountConfigurationsUseCaseProvider) {
    return new MultiplatformProvidersModule_ProvideGetNotificationDotUseCaseFactory(briteRelProvider, loadAllAccountConfigurationsUseCaseProvider);
  }

  public static GetNotificationDotsUseCaseType provideGetNotificationDotUseCase(
      BriteRel briteRel,
      LoadAllAccountConfigurationsUseCase loadAllAccountConfigurationsUseCase) {
    // The module receives both inputs together, and a null result raises NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideGetNotificationDotUseCase(briteRel, loadAllAccountConfigurationsUseCase));
  }
}
