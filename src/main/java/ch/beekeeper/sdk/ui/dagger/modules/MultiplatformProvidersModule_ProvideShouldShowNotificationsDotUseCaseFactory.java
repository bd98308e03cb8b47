/*
 * Builds a ShouldShowNotificationDotUseCaseType from two dependencies, a BriteRel and a
 * LoadAllAccountConfigurationsUseCase, both resolved from providers when get() runs. They are
 * forwarded in that order to
 * MultiplatformProvidersModule.provideShouldShowNotificationsDotUseCase. The factory's name says
 * "NotificationsDot" while the returned type says "NotificationDot".
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.ShouldShowNotificationDotUseCaseType;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountConfigurationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MultiplatformProvidersModule_ProvideShouldShowNotificationsDotUseCaseFactory implements Factory<ShouldShowNotificationDotUseCaseType> {
  private final Provider<BriteRel> briteRelProvider;

  /**
   * Second dependency, which, like the first, is resolved only inside get().
   */
  private final Provider<LoadAllAccountConfigurationsUseCase> loadAllAccountConfigurationsUseCaseProvider;

  public MultiplatformProvidersModule_ProvideShouldShowNotificationsDotUseCaseFactory(
      Provider<BriteRel> briteRelProvider,
      Provider<LoadAllAccountConfigurationsUseCase> loadAllAccountConfigurationsUseCaseProvider) {
    this.briteRelProvider = briteRelProvider;
    this.loadAllAccountConfigurationsUseCaseProvider = loadAllAccountConfigurationsUseCaseProvider;
  }

  @Override
  public ShouldShowNotificationDotUseCaseType get() {
    // Java evaluates arguments left to right, so BriteRel is obtained before the
    // account-configurations use case. Any provider side effects follow that order, and if the
    // first lookup throws, the second is never made. Neither value is cached between calls.
    return provideShouldShowNotificationsDotUseCase(briteRelProvider.get(), loadAllAccountConfigurationsUseCaseProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideShouldShowNotificationsDotUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider,
      javax.inject.Provider<LoadAllAccountConfigurationsUseCase> loadAllAccountConfigurationsUseCaseProvider) {
    // Both javax.inject providers are wrapped separately with Providers.asDaggerProvider, matching
    // the constructor's parameter order.
    return new MultiplatformProvidersModule_ProvideShouldShowNotificationsDotUseCaseFactory(Providers.asDaggerProvider(briteRelProvider), Providers.asDaggerProvider(loadAllAccountConfigurationsUseCaseProvider));
  }

  public static MultiplatformProvidersModule_ProvideShouldShowNotificationsDotUseCaseFactory create(
      Provider<BriteRel> briteRelProvider,
      Provider<LoadAllAccountConfigurationsUseCase> loadAllAccountConfigurationsUseCaseProvider) {
    // Takes two Dagger Providers and passes them through unchanged, in the same order.
    return new MultiplatformProvidersModule_ProvideShouldShowNotificationsDotUseCaseFactory(briteRelProvider, loadAllAccountConfigurationsUseCaseProvider);
  }

  public static ShouldShowNotificationDotUseCaseType provideShouldShowNotificationsDotUseCase(
      BriteRel briteRel,
      LoadAllAccountConfigurationsUseCase loadAllAccountConfigurationsUseCase) {
    // Parameter order must match the module method's signature. A null result is rejected with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideShouldShowNotificationsDotUseCase(briteRel, loadAllAccountConfigurationsUseCase));
  }
}
