/*
 * Builds UnreactToPostUseCase objects for Dagger from eight dependencies, each held as a provider:
 * a post repository, the user session, an UnreactToPostUseCaseType, a reaction queue, the use
 * cases that save and remove temporary reactions, analytics and a coroutine dispatcher. The
 * constructor and both create overloads only store providers, so nothing is resolved when the
 * factory is built. Each get() asks every provider for a value and hands the results to
 * newInstance, which is the only place that calls the use case constructor.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.UnreactToPostUseCaseType;
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UnreactToPostUseCase_Factory implements Factory<UnreactToPostUseCase> {
  /**
   * Each provider field is final and is set once by the constructor. None is checked for null
   * here, so a null provider shows up only as a NullPointerException when get() runs.
   */
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<UnreactToPostUseCaseType> unreactToPostUseCaseProvider;

  private final Provider<PostReactionQueue> postReactionQueueProvider;

  private final Provider<SaveTemporaryPostReactionUseCase> saveTemporaryPostReactionUseCaseProvider;

  private final Provider<RemoveTemporaryPostReactionUseCase> removeTemporaryPostReactionUseCaseProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  /**
   * The dispatcher is passed through untouched, so which dispatcher the use case runs on depends
   * only on what this provider supplies.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Only stores the providers and calls none of them, so every dependency is resolved lazily, once
   * per get().
   */
  public UnreactToPostUseCase_Factory(Provider<PostRepository> postRepositoryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<UnreactToPostUseCaseType> unreactToPostUseCaseProvider,
      Provider<PostReactionQueue> postReactionQueueProvider,
      Provider<SaveTemporaryPostReactionUseCase> saveTemporaryPostReactionUseCaseProvider,
      Provider<RemoveTemporaryPostReactionUseCase> removeTemporaryPostReactionUseCaseProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.unreactToPostUseCaseProvider = unreactToPostUseCaseProvider;
    this.postReactionQueueProvider = postReactionQueueProvider;
    this.saveTemporaryPostReactionUseCaseProvider = saveTemporaryPostReactionUseCaseProvider;
    this.removeTemporaryPostReactionUseCaseProvider = removeTemporaryPostReactionUseCaseProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UnreactToPostUseCase get() {
    // Each call resolves all eight providers left to right, in Java's argument evaluation order,
    // and returns a new UnreactToPostUseCase. The providers decide whether the dependencies
    // themselves are shared between calls, not this method.
    return newInstance(postRepositoryProvider.get(), userSessionProvider.get(), unreactToPostUseCaseProvider.get(), postReactionQueueProvider.get(), saveTemporaryPostReactionUseCaseProvider.get(), removeTemporaryPostReactionUseCaseProvider.get(), streamsAnalyticsProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each with Providers.asDaggerProvider, so the fields
   * can keep the dagger.internal.Provider type.
   */
  public static UnreactToPostUseCase_Factory create(
      javax.inject.Provider<PostRepository> postRepositoryProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<UnreactToPostUseCaseType> unreactToPostUseCaseProvider,
      javax.inject.Provider<PostReactionQueue> postReactionQueueProvider,
      javax.inject.Provider<SaveTemporaryPostReactionUseCase> saveTemporaryPostReactionUseCaseProvider,
      javax.inject.Provider<RemoveTemporaryPostReactionUseCase> removeTemporaryPostReactionUseCaseProvider,
      javax.inject.Provider<StreamsAnalytics> streamsAnalyticsProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UnreactToPostUseCase_Factory(Providers.asDaggerProvider(postRepositoryProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(unreactToPostUseCaseProvider), Providers.asDaggerProvider(postReactionQueueProvider), Providers.asDaggerProvider(saveTemporaryPostReactionUseCaseProvider), Providers.asDaggerProvider(removeTemporaryPostReactionUseCaseProvider), Providers.asDaggerProvider(streamsAnalyticsProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  /**
   * Overload for callers that already hold Dagger providers, which are stored as given with no
   * wrapping.
   */
  public static UnreactToPostUseCase_Factory create(
      Provider<PostRepository> postRepositoryProvider, Provider<UserSession> userSessionProvider,
      Provider<UnreactToPostUseCaseType> unreactToPostUseCaseProvider,
      Provider<PostReactionQueue> postReactionQueueProvider,
      Provider<SaveTemporaryPostReactionUseCase> saveTemporaryPostReactionUseCaseProvider,
      Provider<RemoveTemporaryPostReactionUseCase> removeTemporaryPostReactionUseCaseProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UnreactToPostUseCase_Factory(postRepositoryProvider, userSessionProvider, unreactToPostUseCaseProvider, postReactionQueueProvider, saveTemporaryPostReactionUseCaseProvider, removeTemporaryPostReactionUseCaseProvider, streamsAnalyticsProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case directly from already resolved values, bypassing the providers. get() also
   * goes through here, so a change to the use case constructor means changing this call and its
   * parameter list together.
   */
  public static UnreactToPostUseCase newInstance(PostRepository postRepository,
      UserSession userSession, UnreactToPostUseCaseType unreactToPostUseCase,
      PostReactionQueue postReactionQueue,
      SaveTemporaryPostReactionUseCase saveTemporaryPostReactionUseCase,
      RemoveTemporaryPostReactionUseCase removeTemporaryPostReactionUseCase,
      StreamsAnalytics streamsAnalytics, CoroutineDispatcher ioDispatcher) {
    return new UnreactToPostUseCase(postRepository, userSession, unreactToPostUseCase, postReactionQueue, saveTemporaryPostReactionUseCase, removeTemporaryPostReactionUseCase, streamsAnalytics, ioDispatcher);
  }
}
