package ch.beekeeper.features.chat.ui.messageinfo.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies GetOrFetchMessageInfoUseCase.Provider and hands it the use case provider rather than
 * a built use case.
 */
public final class GetOrFetchMessageInfoUseCase_Provider_Factory implements Factory<GetOrFetchMessageInfoUseCase.Provider> {
  private final Provider<GetOrFetchMessageInfoUseCase> providerProvider;

  public GetOrFetchMessageInfoUseCase_Provider_Factory(
      Provider<GetOrFetchMessageInfoUseCase> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public GetOrFetchMessageInfoUseCase.Provider get() {
    // No GetOrFetchMessageInfoUseCase is built here. The provider is handed over unresolved, so
    // each instance is created only when requested through it.
    return newInstance(providerProvider);
  }

  public static GetOrFetchMessageInfoUseCase_Provider_Factory create(
      javax.inject.Provider<GetOrFetchMessageInfoUseCase> providerProvider) {
    return new GetOrFetchMessageInfoUseCase_Provider_Factory(Providers.asDaggerProvider(providerProvider));
  }

  public static GetOrFetchMessageInfoUseCase_Provider_Factory create(
      Provider<GetOrFetchMessageInfoUseCase> providerProvider) {
    return new GetOrFetchMessageInfoUseCase_Provider_Factory(providerProvider);
  }

  public static GetOrFetchMessageInfoUseCase.Provider newInstance(
      javax.inject.Provider<GetOrFetchMessageInfoUseCase> provider) {
    return new GetOrFetchMessageInfoUseCase.Provider(provider);
  }
}
