/*
 * Assembles ProcessOutgoingMessagesUseCase from three other use cases: fetching outgoing messages,
 * processing one message, and updating message status. The matching factories appear alongside
 * this one. A single get() here therefore cascades down the chain: if the three providers are
 * unscoped, it builds three new use cases, and the process-one-message use case in turn resolves
 * its own five dependencies. The create overloads differ only in the provider type they accept.
 */
package ch.beekeeper.features.chat.workers.sending.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProcessOutgoingMessagesUseCase_Factory implements Factory<ProcessOutgoingMessagesUseCase> {
  /**
   * This provider, like the other two, holds a use case factory rather than a repository, so the
   * dependency tree resolves recursively each time.
   */
  private final Provider<GetOutgoingMessagesUseCase> getOutgoingMessagesUseCaseProvider;

  private final Provider<ProcessOutgoingMessageUseCase> processOutgoingMessageUseCaseProvider;

  private final Provider<UpdateMessageStatusUseCase> updateMessageStatusUseCaseProvider;

  public ProcessOutgoingMessagesUseCase_Factory(
      Provider<GetOutgoingMessagesUseCase> getOutgoingMessagesUseCaseProvider,
      Provider<ProcessOutgoingMessageUseCase> processOutgoingMessageUseCaseProvider,
      Provider<UpdateMessageStatusUseCase> updateMessageStatusUseCaseProvider) {
    this.getOutgoingMessagesUseCaseProvider = getOutgoingMessagesUseCaseProvider;
    this.processOutgoingMessageUseCaseProvider = processOutgoingMessageUseCaseProvider;
    this.updateMessageStatusUseCaseProvider = updateMessageStatusUseCaseProvider;
  }

  @Override
  public ProcessOutgoingMessagesUseCase get() {
    // The dependencies are resolved left to right (get, process, update). With MessageRepository
    // unscoped, a single call asks the repository provider at least three times: once through the
    // get use case, once through the process use case, and once through the update use case.
    return newInstance(getOutgoingMessagesUseCaseProvider.get(), processOutgoingMessageUseCaseProvider.get(), updateMessageStatusUseCaseProvider.get());
  }

  public static ProcessOutgoingMessagesUseCase_Factory create(
      javax.inject.Provider<GetOutgoingMessagesUseCase> getOutgoingMessagesUseCaseProvider,
      javax.inject.Provider<ProcessOutgoingMessageUseCase> processOutgoingMessageUseCaseProvider,
      javax.inject.Provider<UpdateMessageStatusUseCase> updateMessageStatusUseCaseProvider) {
    return new ProcessOutgoingMessagesUseCase_Factory(Providers.asDaggerProvider(getOutgoingMessagesUseCaseProvider), Providers.asDaggerProvider(processOutgoingMessageUseCaseProvider), Providers.asDaggerProvider(updateMessageStatusUseCaseProvider));
  }

  public static ProcessOutgoingMessagesUseCase_Factory create(
      Provider<GetOutgoingMessagesUseCase> getOutgoingMessagesUseCaseProvider,
      Provider<ProcessOutgoingMessageUseCase> processOutgoingMessageUseCaseProvider,
      Provider<UpdateMessageStatusUseCase> updateMessageStatusUseCaseProvider) {
    return new ProcessOutgoingMessagesUseCase_Factory(getOutgoingMessagesUseCaseProvider, processOutgoingMessageUseCaseProvider, updateMessageStatusUseCaseProvider);
  }

  public static ProcessOutgoingMessagesUseCase newInstance(
      GetOutgoingMessagesUseCase getOutgoingMessagesUseCase,
      ProcessOutgoingMessageUseCase processOutgoingMessageUseCase,
      UpdateMessageStatusUseCase updateMessageStatusUseCase) {
    // This builds the use case from instances the caller already holds, with no provider
    // resolution, so it is handy where the three collaborators are built by hand.
    return new ProcessOutgoingMessagesUseCase(getOutgoingMessagesUseCase, processOutgoingMessageUseCase, updateMessageStatusUseCase);
  }
}
