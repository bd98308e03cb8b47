/*
 * Constructs MarkFileForDeletionForFreemiumAccount from three dependencies: a
 * MarkUploadedFileForDeletionUseCaseType, the FeatureFlags and a CoroutineDispatcher. get()
 * resolves their providers in that order and hands the results to newInstance, which calls the
 * constructor. The create overloads accept either Dagger or javax.inject providers. The first
 * dependency is typed by an interface from the shared clients package, so the new object receives
 * whichever implementation the provider returns.
 */
package ch.beekeeper.sdk.core.domains.files.usecases;

import ch.beekeeper.clients.shared.sdk.components.files.usecases.MarkUploadedFileForDeletionUseCaseType;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MarkFileForDeletionForFreemiumAccount_Factory implements Factory<MarkFileForDeletionForFreemiumAccount> {
  /**
   * Typed by the MarkUploadedFileForDeletionUseCaseType interface rather than a concrete class, so
   * this factory does not fix which implementation is injected.
   */
  private final Provider<MarkUploadedFileForDeletionUseCaseType> markUploadedFileForDeletionUseCaseProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public MarkFileForDeletionForFreemiumAccount_Factory(
      Provider<MarkUploadedFileForDeletionUseCaseType> markUploadedFileForDeletionUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.markUploadedFileForDeletionUseCaseProvider = markUploadedFileForDeletionUseCaseProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MarkFileForDeletionForFreemiumAccount get() {
    // Resolves the use case first, then the flags, then the dispatcher, and builds a new object on
    // each call.
    return newInstance(markUploadedFileForDeletionUseCaseProvider.get(), featureFlagsProvider.get(), dispatcherProvider.get());
  }

  public static MarkFileForDeletionForFreemiumAccount_Factory create(
      javax.inject.Provider<MarkUploadedFileForDeletionUseCaseType> markUploadedFileForDeletionUseCaseProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Adapts all three javax.inject providers with Providers.asDaggerProvider before storing them.
    return new MarkFileForDeletionForFreemiumAccount_Factory(Providers.asDaggerProvider(markUploadedFileForDeletionUseCaseProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static MarkFileForDeletionForFreemiumAccount_Factory create(
      Provider<MarkUploadedFileForDeletionUseCaseType> markUploadedFileForDeletionUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MarkFileForDeletionForFreemiumAccount_Factory(markUploadedFileForDeletionUseCaseProvider, featureFlagsProvider, dispatcherProvider);
  }

  public static MarkFileForDeletionForFreemiumAccount newInstance(
      MarkUploadedFileForDeletionUseCaseType markUploadedFileForDeletionUseCase,
      FeatureFlags featureFlags, CoroutineDispatcher dispatcher) {
    // Unlike the repository-based use cases here, this constructor takes the dispatcher as its
    // last argument.
    return new MarkFileForDeletionForFreemiumAccount(markUploadedFileForDeletionUseCase, featureFlags, dispatcher);
  }
}
