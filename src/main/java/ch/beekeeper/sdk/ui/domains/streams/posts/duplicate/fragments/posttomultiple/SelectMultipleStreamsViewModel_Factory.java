/*
 * Builds SelectMultipleStreamsViewModel instances for Dagger from a provider of the streams use
 * case and a provider of the main CoroutineDispatcher. get() resolves both providers and passes
 * the values to newInstance, which calls the constructor, so every get() returns a new view model.
 * The two create overloads differ only in provider type: the javax.inject one wraps its arguments
 * with Providers.asDaggerProvider.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple;

import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.usecase.GetStreamsForPostingIntoMultipleUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SelectMultipleStreamsViewModel_Factory implements Factory<SelectMultipleStreamsViewModel> {
  private final Provider<GetStreamsForPostingIntoMultipleUseCaseType> getStreamsUseCaseProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public SelectMultipleStreamsViewModel_Factory(
      Provider<GetStreamsForPostingIntoMultipleUseCaseType> getStreamsUseCaseProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.getStreamsUseCaseProvider = getStreamsUseCaseProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public SelectMultipleStreamsViewModel get() {
    // The use case is fetched before the dispatcher, matching the constructor's parameter order,
    // and this factory caches neither value.
    return newInstance(getStreamsUseCaseProvider.get(), mainDispatcherProvider.get());
  }

  public static SelectMultipleStreamsViewModel_Factory create(
      javax.inject.Provider<GetStreamsForPostingIntoMultipleUseCaseType> getStreamsUseCaseProvider,
      javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new SelectMultipleStreamsViewModel_Factory(Providers.asDaggerProvider(getStreamsUseCaseProvider), Providers.asDaggerProvider(mainDispatcherProvider));
  }

  public static SelectMultipleStreamsViewModel_Factory create(
      Provider<GetStreamsForPostingIntoMultipleUseCaseType> getStreamsUseCaseProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new SelectMultipleStreamsViewModel_Factory(getStreamsUseCaseProvider, mainDispatcherProvider);
  }

  /**
   * Constructs the view model without any providers, for callers that already hold both
   * dependencies.
   */
  public static SelectMultipleStreamsViewModel newInstance(
      GetStreamsForPostingIntoMultipleUseCaseType getStreamsUseCase,
      CoroutineDispatcher mainDispatcher) {
    return new SelectMultipleStreamsViewModel(getStreamsUseCase, mainDispatcher);
  }
}
