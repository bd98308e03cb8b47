/*
 * Supplies PostReactionsViewModel objects to Dagger. Each get() reads the reactions use case and
 * the main CoroutineDispatcher from their providers and builds a new view model through
 * newInstance. The javax.inject create overload converts both providers with
 * Providers.asDaggerProvider, while the other passes them through unchanged.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions;

import ch.beekeeper.clients.shared.sdk.components.streams.reactions.usecases.GetPostReactionsUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PostReactionsViewModel_Factory implements Factory<PostReactionsViewModel> {
  private final Provider<GetPostReactionsUseCaseType> getPostReactionsUseCaseProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public PostReactionsViewModel_Factory(
      Provider<GetPostReactionsUseCaseType> getPostReactionsUseCaseProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.getPostReactionsUseCaseProvider = getPostReactionsUseCaseProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public PostReactionsViewModel get() {
    // Both providers are read on every call, and nothing is kept between calls, so each caller
    // gets its own view model.
    return newInstance(getPostReactionsUseCaseProvider.get(), mainDispatcherProvider.get());
  }

  public static PostReactionsViewModel_Factory create(
      javax.inject.Provider<GetPostReactionsUseCaseType> getPostReactionsUseCaseProvider,
      javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new PostReactionsViewModel_Factory(Providers.asDaggerProvider(getPostReactionsUseCaseProvider), Providers.asDaggerProvider(mainDispatcherProvider));
  }

  public static PostReactionsViewModel_Factory create(
      Provider<GetPostReactionsUseCaseType> getPostReactionsUseCaseProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new PostReactionsViewModel_Factory(getPostReactionsUseCaseProvider, mainDispatcherProvider);
  }

  /**
   * This lets callers that hold the two dependencies directly build the view model without
   * wrapping them in providers.
   */
  public static PostReactionsViewModel newInstance(
      GetPostReactionsUseCaseType getPostReactionsUseCase, CoroutineDispatcher mainDispatcher) {
    return new PostReactionsViewModel(getPostReactionsUseCase, mainDispatcher);
  }
}
