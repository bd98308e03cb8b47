/*
 * Exposes the use case for observing the chats connection, obtained from a BriteRel through
 * MultiplatformProvidersModule.provideObserveChatsConnectionUseCase. get() and the static provide
 * method form one path. get() resolves the BriteRel, and the static method calls the module and
 * checks the result for null.
 */
package ch.beekeeper.features.chat.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.chats.usecase.ObserveChatsConnectionUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the ObserveChatsConnectionUseCaseType taken from the BriteRel. Only the provider of
 * the SDK is stored, not the use case.
 */
public final class MultiplatformProvidersModule_ProvideObserveChatsConnectionUseCaseFactory implements Factory<ObserveChatsConnectionUseCaseType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideObserveChatsConnectionUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public ObserveChatsConnectionUseCaseType get() {
    // Nothing is cached here, so each call may return a different use case instance unless the
    // module or the provider returns a shared one.
    return provideObserveChatsConnectionUseCase(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideObserveChatsConnectionUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideObserveChatsConnectionUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideObserveChatsConnectionUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideObserveChatsConnectionUseCaseFactory(briteRelProvider);
  }

  public static ObserveChatsConnectionUseCaseType provideObserveChatsConnectionUseCase(
      BriteRel briteRel) {
    // Can be called without a factory instance when the BriteRel is already at hand, and applies
    // the same null check as get().
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideObserveChatsConnectionUseCase(briteRel));
  }
}
