/*
 * Builds PostDuplicateViewModel objects from three providers: a
 * GetStreamsForPostDuplicationUseCaseType, a DuplicatePostUseCaseType and a kotlinx
 * CoroutineDispatcher. get() resolves all three and passes them to newInstance, which always
 * constructs a new view model. The create overloads differ only in whether javax.inject providers
 * are first wrapped by Providers.asDaggerProvider, so both lead to the same stored dagger.internal
 * providers.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate;

import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.DuplicatePostUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.GetStreamsForPostDuplicationUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PostDuplicateViewModel_Factory implements Factory<PostDuplicateViewModel> {
  private final Provider<GetStreamsForPostDuplicationUseCaseType> getStreamsUseCaseProvider;

  private final Provider<DuplicatePostUseCaseType> duplicatePostUseCaseProvider;

  /**
   * Resolves to the CoroutineDispatcher that becomes the view model's mainDispatcher argument;
   * which dispatcher that is depends entirely on what this provider returns.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public PostDuplicateViewModel_Factory(
      Provider<GetStreamsForPostDuplicationUseCaseType> getStreamsUseCaseProvider,
      Provider<DuplicatePostUseCaseType> duplicatePostUseCaseProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.getStreamsUseCaseProvider = getStreamsUseCaseProvider;
    this.duplicatePostUseCaseProvider = duplicatePostUseCaseProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  /**
   * Reads each of the three providers once per call, in constructor order. A provider that throws
   * propagates its exception, and no view model is created.
   */
  @Override
  public PostDuplicateViewModel get() {
    return newInstance(getStreamsUseCaseProvider.get(), duplicatePostUseCaseProvider.get(), mainDispatcherProvider.get());
  }

  public static PostDuplicateViewModel_Factory create(
      javax.inject.Provider<GetStreamsForPostDuplicationUseCaseType> getStreamsUseCaseProvider,
      javax.inject.Provider<DuplicatePostUseCaseType> duplicatePostUseCaseProvider,
      javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new PostDuplicateViewModel_Factory(Providers.asDaggerProvider(getStreamsUseCaseProvider), Providers.asDaggerProvider(duplicatePostUseCaseProvider), Providers.asDaggerProvider(mainDispatcherProvider));
  }

  public static PostDuplicateViewModel_Factory create(
      Provider<GetStreamsForPostDuplicationUseCaseType> getStreamsUseCaseProvider,
      Provider<DuplicatePostUseCaseType> duplicatePostUseCaseProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new PostDuplicateViewModel_Factory(getStreamsUseCaseProvider, duplicatePostUseCaseProvider, mainDispatcherProvider);
  }

  /**
   * Constructs the view model directly from values already resolved, so the argument order here
   * must follow the PostDuplicateViewModel constructor and match what get() passes in.
   */
  public static PostDuplicateViewModel newInstance(
      GetStreamsForPostDuplicationUseCaseType getStreamsUseCase,
      DuplicatePostUseCaseType duplicatePostUseCase, CoroutineDispatcher mainDispatcher) {
    return new PostDuplicateViewModel(getStreamsUseCase, duplicatePostUseCase, mainDispatcher);
  }
}
