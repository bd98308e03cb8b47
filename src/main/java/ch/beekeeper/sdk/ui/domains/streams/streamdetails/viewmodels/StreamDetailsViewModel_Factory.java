/*
 * Builds StreamDetailsViewModel objects from four dependencies: the Application, the stream
 * repository and the two stream-details use cases. The factory stores one provider per dependency.
 * get() resolves all four and passes them to newInstance, so every call produces a separate view
 * model. The providers passed in decide whether those view models share their dependencies. The
 * two create overloads accept either javax.inject or Dagger providers, and newInstance lets
 * callers that already hold the dependencies skip the providers.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels;

import android.app.Application;

import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.UpdateStreamIfNeededUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StreamDetailsViewModel_Factory implements Factory<StreamDetailsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<StreamRepository> streamRepositoryProvider;

  /**
   * A ChangeStreamSubscriptionUseCase_Factory can serve as this provider, since it is a Factory of
   * that use case type.
   */
  private final Provider<ChangeStreamSubscriptionUseCase> changeStreamSubscriptionUseCaseProvider;

  private final Provider<UpdateStreamIfNeededUseCase> updateStreamIfNeededUseCaseProvider;

  public StreamDetailsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<StreamRepository> streamRepositoryProvider,
      Provider<ChangeStreamSubscriptionUseCase> changeStreamSubscriptionUseCaseProvider,
      Provider<UpdateStreamIfNeededUseCase> updateStreamIfNeededUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.changeStreamSubscriptionUseCaseProvider = changeStreamSubscriptionUseCaseProvider;
    this.updateStreamIfNeededUseCaseProvider = updateStreamIfNeededUseCaseProvider;
  }

  @Override
  public StreamDetailsViewModel get() {
    // Providers are queried in constructor order, and a provider that throws stops construction
    // before any view model is created.
    return newInstance(applicationProvider.get(), streamRepositoryProvider.get(), changeStreamSubscriptionUseCaseProvider.get(), updateStreamIfNeededUseCaseProvider.get());
  }

  public static StreamDetailsViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<StreamRepository> streamRepositoryProvider,
      javax.inject.Provider<ChangeStreamSubscriptionUseCase> changeStreamSubscriptionUseCaseProvider,
      javax.inject.Provider<UpdateStreamIfNeededUseCase> updateStreamIfNeededUseCaseProvider) {
    // Each of the four javax.inject providers is adapted separately, and their order must stay
    // aligned with the constructor parameters.
    return new StreamDetailsViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(streamRepositoryProvider), Providers.asDaggerProvider(changeStreamSubscriptionUseCaseProvider), Providers.asDaggerProvider(updateStreamIfNeededUseCaseProvider));
  }

  public static StreamDetailsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<StreamRepository> streamRepositoryProvider,
      Provider<ChangeStreamSubscriptionUseCase> changeStreamSubscriptionUseCaseProvider,
      Provider<UpdateStreamIfNeededUseCase> updateStreamIfNeededUseCaseProvider) {
    return new StreamDetailsViewModel_Factory(applicationProvider, streamRepositoryProvider, changeStreamSubscriptionUseCaseProvider, updateStreamIfNeededUseCaseProvider);
  }

  public static StreamDetailsViewModel newInstance(Application application,
      StreamRepository streamRepository,
      ChangeStreamSubscriptionUseCase changeStreamSubscriptionUseCase,
      UpdateStreamIfNeededUseCase updateStreamIfNeededUseCase) {
    // Creates a fresh view model on every call; this factory caches nothing.
    return new StreamDetailsViewModel(application, streamRepository, changeStreamSubscriptionUseCase, updateStreamIfNeededUseCase);
  }
}
