/*
 * Makes the module's call-credentials method available as a Factory. get fetches a BriteRel from
 * the stored provider and calls the static helper. The helper passes that BriteRel to the module
 * and checks the result for null. No value is cached, so every get asks both the provider and the
 * module again. The javax overload of create wraps its provider first.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallCredentialsUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the use case that obtains call credentials, derived by the module from the
 * BriteRel.
 */
public final class MultiplatformProvidersModule_ProvideGetCallCredentialsUseCaseFactory implements Factory<GetCallCredentialsUseCaseType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideGetCallCredentialsUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public GetCallCredentialsUseCaseType get() {
    // The helper invoked here is named provideGetCallCredentialsUseCase, without the Type suffix
    // of the returned interface.
    return provideGetCallCredentialsUseCase(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideGetCallCredentialsUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideGetCallCredentialsUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideGetCallCredentialsUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideGetCallCredentialsUseCaseFactory(briteRelProvider);
  }

  public static GetCallCredentialsUseCaseType provideGetCallCredentialsUseCase(
      BriteRel briteRel) {
    // A null from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideGetCallCredentialsUseCase(briteRel));
  }
}
