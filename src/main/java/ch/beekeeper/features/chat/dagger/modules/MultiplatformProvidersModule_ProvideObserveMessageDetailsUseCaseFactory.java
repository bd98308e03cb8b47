/*
 * Assembles an ObserveMessageDetailsUseCaseType from three inputs by calling
 * MultiplatformProvidersModule.provideObserveMessageDetailsUseCase. The constructor stores the
 * three providers. get() resolves them and hands the values to the static provide method, which
 * runs the module method and rejects a null result. The GetMessageDetailsUseCase input has the
 * type produced by the factory in this package that builds it from a MessageRepository.
 */
package ch.beekeeper.features.chat.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.messages.ObserveMessageDetailsUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.messages.platform.GetMessageDetailsUseCase;
import ch.beekeeper.clients.shared.sdk.components.profiles.platform.ObserveProfilesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies an ObserveMessageDetailsUseCaseType. It combines a GetMessageDetailsUseCase, an
 * ObserveProfilesUseCase and the BriteRel, so it depends on the GetMessageDetailsUseCase
 * binding.
 */
public final class MultiplatformProvidersModule_ProvideObserveMessageDetailsUseCaseFactory implements Factory<ObserveMessageDetailsUseCaseType> {
  /**
   * Its value comes from whatever GetMessageDetailsUseCase binding the graph supplies, and this
   * class only forwards it.
   */
  private final Provider<GetMessageDetailsUseCase> getMessageDetailsUseCaseProvider;

  /**
   * The profiles use case is passed through unchanged as the second argument of the module method.
   */
  private final Provider<ObserveProfilesUseCase> observeProfilesUseCaseProvider;

  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideObserveMessageDetailsUseCaseFactory(
      Provider<GetMessageDetailsUseCase> getMessageDetailsUseCaseProvider,
      Provider<ObserveProfilesUseCase> observeProfilesUseCaseProvider,
      Provider<BriteRel> briteRelProvider) {
    this.getMessageDetailsUseCaseProvider = getMessageDetailsUseCaseProvider;
    this.observeProfilesUseCaseProvider = observeProfilesUseCaseProvider;
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public ObserveMessageDetailsUseCaseType get() {
    // Arguments are evaluated left to right, so the message details use case is resolved first,
    // then the profiles use case, then the BriteRel. An exception from one provider leaves the
    // later ones unasked.
    return provideObserveMessageDetailsUseCase(getMessageDetailsUseCaseProvider.get(), observeProfilesUseCaseProvider.get(), briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideObserveMessageDetailsUseCaseFactory create(
      javax.inject.Provider<GetMessageDetailsUseCase> getMessageDetailsUseCaseProvider,
      javax.inject.Provider<ObserveProfilesUseCase> observeProfilesUseCaseProvider,
      javax.inject.Provider<BriteRel> briteRelProvider) {
    // All three javax.inject providers are wrapped with Providers.asDaggerProvider, in the same
    // order as the constructor parameters.
    return new MultiplatformProvidersModule_ProvideObserveMessageDetailsUseCaseFactory(Providers.asDaggerProvider(getMessageDetailsUseCaseProvider), Providers.asDaggerProvider(observeProfilesUseCaseProvider), Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideObserveMessageDetailsUseCaseFactory create(
      Provider<GetMessageDetailsUseCase> getMessageDetailsUseCaseProvider,
      Provider<ObserveProfilesUseCase> observeProfilesUseCaseProvider,
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideObserveMessageDetailsUseCaseFactory(getMessageDetailsUseCaseProvider, observeProfilesUseCaseProvider, briteRelProvider);
  }

  public static ObserveMessageDetailsUseCaseType provideObserveMessageDetailsUseCase(
      GetMessageDetailsUseCase getMessageDetailsUseCase,
      ObserveProfilesUseCase observeProfilesUseCase, BriteRel briteRel) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() never yields null.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideObserveMessageDetailsUseCase(getMessageDetailsUseCase, observeProfilesUseCase, briteRel));
  }
}
