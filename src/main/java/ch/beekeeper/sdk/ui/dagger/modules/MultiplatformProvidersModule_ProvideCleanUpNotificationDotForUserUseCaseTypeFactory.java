/*
 * Exposes MultiplatformProvidersModule.provideCleanUpNotificationDotForUserUseCaseType as a Dagger
 * Factory. get() takes a BriteRel from its provider and passes it to the module's static method.
 * The resulting use case is returned only after a non-null check.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpNotificationDotForUserUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiplatformProvidersModule_ProvideCleanUpNotificationDotForUserUseCaseTypeFactory implements Factory<CleanUpNotificationDotForUserUseCaseType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideCleanUpNotificationDotForUserUseCaseTypeFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public CleanUpNotificationDotForUserUseCaseType get() {
    // Each get() asks the provider for a BriteRel again rather than reusing an earlier one.
    return provideCleanUpNotificationDotForUserUseCaseType(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideCleanUpNotificationDotForUserUseCaseTypeFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideCleanUpNotificationDotForUserUseCaseTypeFactory(briteRelProvider);
  }

  public static CleanUpNotificationDotForUserUseCaseType provideCleanUpNotificationDotForUserUseCaseType(
      BriteRel briteRel) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null result fails at injection time instead of reaching callers later.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideCleanUpNotificationDotForUserUseCaseType(briteRel));
  }
}
