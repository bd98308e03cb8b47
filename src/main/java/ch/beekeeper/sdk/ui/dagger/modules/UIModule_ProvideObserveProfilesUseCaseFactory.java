/*
 * Supplies an ObserveProfilesUseCase to Dagger from a SimpleProfileLookupUseCase.Provider. get()
 * resolves that nested Provider object and passes it to UIModule.provideObserveProfilesUseCase
 * through the static helper, which rejects null. Nothing is cached, so each get() builds through
 * the module again.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.components.profiles.platform.ObserveProfilesUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UIModule_ProvideObserveProfilesUseCaseFactory implements Factory<ObserveProfilesUseCase> {
  /**
   * This is a Dagger provider of SimpleProfileLookupUseCase.Provider, so resolving it yields the
   * nested Provider object, not a lookup use case.
   */
  private final Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider;

  public UIModule_ProvideObserveProfilesUseCaseFactory(
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider) {
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
  }

  @Override
  public ObserveProfilesUseCase get() {
    // The module receives the resolved SimpleProfileLookupUseCase.Provider as a plain value.
    return provideObserveProfilesUseCase(simpleProfileLookupUseCaseProvider.get());
  }

  public static UIModule_ProvideObserveProfilesUseCaseFactory create(
      javax.inject.Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider) {
    // Adapts the javax.inject provider to dagger.internal.Provider for storage.
    return new UIModule_ProvideObserveProfilesUseCaseFactory(Providers.asDaggerProvider(simpleProfileLookupUseCaseProvider));
  }

  public static UIModule_ProvideObserveProfilesUseCaseFactory create(
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider) {
    return new UIModule_ProvideObserveProfilesUseCaseFactory(simpleProfileLookupUseCaseProvider);
  }

  public static ObserveProfilesUseCase provideObserveProfilesUseCase(
      SimpleProfileLookupUseCase.Provider simpleProfileLookupUseCaseProvider) {
    // Throws a NullPointerException if UIModule.provideObserveProfilesUseCase returns null.
    return Preconditions.checkNotNullFromProvides(UIModule.provideObserveProfilesUseCase(simpleProfileLookupUseCaseProvider));
  }
}
