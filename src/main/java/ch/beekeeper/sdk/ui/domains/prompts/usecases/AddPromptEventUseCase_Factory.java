/*
 * Builds AddPromptEventUseCase objects for Dagger from a CoroutineDispatcher and a
 * PromptRepository, both held behind providers and read only when get() runs.
 */
package ch.beekeeper.sdk.ui.domains.prompts.usecases;

import ch.beekeeper.sdk.core.domains.prompts.PromptRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AddPromptEventUseCase_Factory implements Factory<AddPromptEventUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<PromptRepository> promptRepositoryProvider;

  public AddPromptEventUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PromptRepository> promptRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.promptRepositoryProvider = promptRepositoryProvider;
  }

  @Override
  public AddPromptEventUseCase get() {
    // Fetches the dispatcher, then the repository, and returns a new use case on every call.
    return newInstance(dispatcherProvider.get(), promptRepositoryProvider.get());
  }

  /**
   * Wraps both javax.inject providers with Providers.asDaggerProvider so the fields hold a single
   * provider type whichever overload is used.
   */
  public static AddPromptEventUseCase_Factory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<PromptRepository> promptRepositoryProvider) {
    return new AddPromptEventUseCase_Factory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(promptRepositoryProvider));
  }

  public static AddPromptEventUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PromptRepository> promptRepositoryProvider) {
    return new AddPromptEventUseCase_Factory(dispatcherProvider, promptRepositoryProvider);
  }

  /**
   * Builds the use case straight from values, skipping providers; the arguments go in constructor
   * order, dispatcher first.
   */
  public static AddPromptEventUseCase newInstance(CoroutineDispatcher dispatcher,
      PromptRepository promptRepository) {
    return new AddPromptEventUseCase(dispatcher, promptRepository);
  }
}
