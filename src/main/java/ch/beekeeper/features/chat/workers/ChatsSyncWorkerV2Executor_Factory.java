/*
 * Creates ChatsSyncWorkerV2Executor objects for Dagger from a ChatSyncUseCase and a
 * CoroutineDispatcher. get() resolves the dispatcher at once but hands over the use case provider
 * itself, so the executor can obtain ChatSyncUseCase later, more than once, or not at all. The
 * create overloads either adapt javax.inject providers or take Dagger providers as they are.
 */
package ch.beekeeper.features.chat.workers;

import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.ChatSyncUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChatsSyncWorkerV2Executor_Factory implements Factory<ChatsSyncWorkerV2Executor> {
  private final Provider<ChatSyncUseCase> chatSyncUseCaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ChatsSyncWorkerV2Executor_Factory(Provider<ChatSyncUseCase> chatSyncUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.chatSyncUseCaseProvider = chatSyncUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ChatsSyncWorkerV2Executor get() {
    // The use case is passed as a provider object rather than as its value; newInstance expects a
    // javax.inject.Provider, so the Dagger provider type has to be assignable to it.
    return newInstance(chatSyncUseCaseProvider, dispatcherProvider.get());
  }

  public static ChatsSyncWorkerV2Executor_Factory create(
      javax.inject.Provider<ChatSyncUseCase> chatSyncUseCaseProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ChatsSyncWorkerV2Executor_Factory(Providers.asDaggerProvider(chatSyncUseCaseProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static ChatsSyncWorkerV2Executor_Factory create(
      Provider<ChatSyncUseCase> chatSyncUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ChatsSyncWorkerV2Executor_Factory(chatSyncUseCaseProvider, dispatcherProvider);
  }

  /**
   * Code outside Dagger can call this to build an executor with its own provider and dispatcher.
   */
  public static ChatsSyncWorkerV2Executor newInstance(
      javax.inject.Provider<ChatSyncUseCase> chatSyncUseCaseProvider,
      CoroutineDispatcher dispatcher) {
    return new ChatsSyncWorkerV2Executor(chatSyncUseCaseProvider, dispatcher);
  }
}
