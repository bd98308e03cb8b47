/*
 * Builds CreateCommentUseCase objects from a comment repository provider and a streams analytics
 * provider. get() resolves both and passes them to newInstance, which calls the constructor. The
 * two create overloads differ only in whether the providers are first wrapped with
 * Providers.asDaggerProvider.
 */
package ch.beekeeper.sdk.ui.domains.streams.comments.usecases;

import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CreateCommentUseCase_Factory implements Factory<CreateCommentUseCase> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  public CreateCommentUseCase_Factory(Provider<CommentRepository> commentRepositoryProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
  }

  @Override
  public CreateCommentUseCase get() {
    return newInstance(commentRepositoryProvider.get(), streamsAnalyticsProvider.get());
  }

  public static CreateCommentUseCase_Factory create(
      javax.inject.Provider<CommentRepository> commentRepositoryProvider,
      javax.inject.Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    return new CreateCommentUseCase_Factory(Providers.asDaggerProvider(commentRepositoryProvider), Providers.asDaggerProvider(streamsAnalyticsProvider));
  }

  public static CreateCommentUseCase_Factory create(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    return new CreateCommentUseCase_Factory(commentRepositoryProvider, streamsAnalyticsProvider);
  }

  /**
   * Needs no provider, so the use case can be constructed directly from dependencies already in
   * hand.
   */
  public static CreateCommentUseCase newInstance(CommentRepository commentRepository,
      StreamsAnalytics streamsAnalytics) {
    return new CreateCommentUseCase(commentRepository, streamsAnalytics);
  }
}
