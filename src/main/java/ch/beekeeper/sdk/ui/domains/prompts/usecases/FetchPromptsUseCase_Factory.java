/*
 * Builds FetchPromptsUseCase objects for Dagger from a CoroutineDispatcher and a PromptRepository;
 * the factory stores only their providers and resolves them inside get().
 */
package ch.beekeeper.sdk.ui.domains.prompts.usecases;

import ch.beekeeper.sdk.core.domains.prompts.PromptRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FetchPromptsUseCase_Factory implements Factory<FetchPromptsUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<PromptRepository> promptRepositoryProvider;

  public FetchPromptsUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PromptRepository> promptRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.promptRepositoryProvider = promptRepositoryProvider;
  }

  @Override
  public FetchPromptsUseCase get() {
    // Each call resolves both providers afresh, dispatcher before repository, and returns a
    // distinct use case instance.
    return newInstance(dispatcherProvider.get(), promptRepositoryProvider.get());
  }

  /**
   * Overload for javax.inject providers, converted with Providers.asDaggerProvider; the other
   * overload takes dagger.internal providers as they are.
   */
  public static FetchPromptsUseCase_Factory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<PromptRepository> promptRepositoryProvider) {
    return new FetchPromptsUseCase_Factory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(promptRepositoryProvider));
  }

  public static FetchPromptsUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PromptRepository> promptRepositoryProvider) {
    return new FetchPromptsUseCase_Factory(dispatcherProvider, promptRepositoryProvider);
  }

  /**
   * Constructs the use case from already resolved values, in the constructor's order of dispatcher
   * then repository.
   */
  public static FetchPromptsUseCase newInstance(CoroutineDispatcher dispatcher,
      PromptRepository promptRepository) {
    return new FetchPromptsUseCase(dispatcher, promptRepository);
  }
}
