/*
 * Builds ReactToPostUseCase objects for Dagger from eight providers. The constructor or either
 * create overload stores one provider per dependency. get() asks every provider for a value at
 * call time and hands the eight values to newInstance, which calls the use case constructor. No
 * provider is read until get() runs, so the factory can be assembled before its dependencies can
 * be supplied. newInstance can also be called directly with ready-made objects, skipping the
 * providers entirely.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.ReactToPostUseCaseType;
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The only state is the eight final provider fields, so one factory can serve any number of get()
 * calls, and each call yields a new use case object.
 */
public final class ReactToPostUseCase_Factory implements Factory<ReactToPostUseCase> {
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ReactToPostUseCaseType> reactToPostUseCaseTypeProvider;

  private final Provider<PostReactionQueue> postReactionQueueProvider;

  private final Provider<SaveTemporaryPostReactionUseCase> saveTemporaryPostReactionUseCaseProvider;

  private final Provider<RemoveTemporaryPostReactionUseCase> removeTemporaryPostReactionUseCaseProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  /**
   * Supplies the coroutine dispatcher handed to the use case as its ioDispatcher; which dispatcher
   * that is depends on the binding behind this provider, and the factory itself never runs code on
   * it.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Stores the providers without calling any of them. The parameter order matches the order get()
   * and newInstance use, so each provider feeds the constructor argument of its own type.
   */
  public ReactToPostUseCase_Factory(Provider<PostRepository> postRepositoryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ReactToPostUseCaseType> reactToPostUseCaseTypeProvider,
      Provider<PostReactionQueue> postReactionQueueProvider,
      Provider<SaveTemporaryPostReactionUseCase> saveTemporaryPostReactionUseCaseProvider,
      Provider<RemoveTemporaryPostReactionUseCase> removeTemporaryPostReactionUseCaseProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.reactToPostUseCaseTypeProvider = reactToPostUseCaseTypeProvider;
    this.postReactionQueueProvider = postReactionQueueProvider;
    this.saveTemporaryPostReactionUseCaseProvider = saveTemporaryPostReactionUseCaseProvider;
    this.removeTemporaryPostReactionUseCaseProvider = removeTemporaryPostReactionUseCaseProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ReactToPostUseCase get() {
    // Reads the providers left to right in field order and builds a new ReactToPostUseCase every
    // time. Two get() calls therefore give two distinct use case objects, even when the providers
    // return shared dependencies.
    return newInstance(postRepositoryProvider.get(), userSessionProvider.get(), reactToPostUseCaseTypeProvider.get(), postReactionQueueProvider.get(), saveTemporaryPostReactionUseCaseProvider.get(), removeTemporaryPostReactionUseCaseProvider.get(), streamsAnalyticsProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Accepts plain javax.inject providers and adapts each one with Providers.asDaggerProvider, so
   * the constructor's dagger.internal.Provider fields can hold them.
   */
  public static ReactToPostUseCase_Factory create(
      javax.inject.Provider<PostRepository> postRepositoryProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<ReactToPostUseCaseType> reactToPostUseCaseTypeProvider,
      javax.inject.Provider<PostReactionQueue> postReactionQueueProvider,
      javax.inject.Provider<SaveTemporaryPostReactionUseCase> saveTemporaryPostReactionUseCaseProvider,
      javax.inject.Provider<RemoveTemporaryPostReactionUseCase> removeTemporaryPostReactionUseCaseProvider,
      javax.inject.Provider<StreamsAnalytics> streamsAnalyticsProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ReactToPostUseCase_Factory(Providers.asDaggerProvider(postRepositoryProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(reactToPostUseCaseTypeProvider), Providers.asDaggerProvider(postReactionQueueProvider), Providers.asDaggerProvider(saveTemporaryPostReactionUseCaseProvider), Providers.asDaggerProvider(removeTemporaryPostReactionUseCaseProvider), Providers.asDaggerProvider(streamsAnalyticsProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  /**
   * Overload for providers already of the dagger.internal type; they are stored as given, with no
   * wrapping.
   */
  public static ReactToPostUseCase_Factory create(Provider<PostRepository> postRepositoryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ReactToPostUseCaseType> reactToPostUseCaseTypeProvider,
      Provider<PostReactionQueue> postReactionQueueProvider,
      Provider<SaveTemporaryPostReactionUseCase> saveTemporaryPostReactionUseCaseProvider,
      Provider<RemoveTemporaryPostReactionUseCase> removeTemporaryPostReactionUseCaseProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ReactToPostUseCase_Factory(postRepositoryProvider, userSessionProvider, reactToPostUseCaseTypeProvider, postReactionQueueProvider, saveTemporaryPostReactionUseCaseProvider, removeTemporaryPostReactionUseCaseProvider, streamsAnalyticsProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case straight from already-resolved dependencies, with no providers involved.
   * get() delegates here, so both paths construct the object the same way.
   */
  public static ReactToPostUseCase newInstance(PostRepository postRepository,
      UserSession userSession, ReactToPostUseCaseType reactToPostUseCaseType,
      PostReactionQueue postReactionQueue,
      SaveTemporaryPostReactionUseCase saveTemporaryPostReactionUseCase,
      RemoveTemporaryPostReactionUseCase removeTemporaryPostReactionUseCase,
      StreamsAnalytics streamsAnalytics, CoroutineDispatcher ioDispatcher) {
    return new ReactToPostUseCase(postRepository, userSession, reactToPostUseCaseType, postReactionQueue, saveTemporaryPostReactionUseCase, removeTemporaryPostReactionUseCase, streamsAnalytics, ioDispatcher);
  }
}
