/*
 * Fills the workerStarter field of an already constructed
 * MessageSendingSchedulerUseCase.StartMessageSendingWorker, rather than passing it through a
 * constructor. A provider of MessageSendingWorker.Starter is stored at creation, and injectMembers
 * resolves it and delegates to the static injectWorkerStarter, which writes the field. The
 * instance keeps whatever workerStarter it had before until one of these methods runs on it, so
 * injection must happen before the worker uses that field.
 */
package ch.beekeeper.features.chat.workers.sending.usecases;

import ch.beekeeper.features.chat.workers.sending.MessageSendingWorker;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageSendingSchedulerUseCase_StartMessageSendingWorker_MembersInjector implements MembersInjector<MessageSendingSchedulerUseCase.StartMessageSendingWorker> {
  private final Provider<MessageSendingWorker.Starter> workerStarterProvider;

  public MessageSendingSchedulerUseCase_StartMessageSendingWorker_MembersInjector(
      Provider<MessageSendingWorker.Starter> workerStarterProvider) {
    this.workerStarterProvider = workerStarterProvider;
  }

  public static MembersInjector<MessageSendingSchedulerUseCase.StartMessageSendingWorker> create(
      Provider<MessageSendingWorker.Starter> workerStarterProvider) {
    return new MessageSendingSchedulerUseCase_StartMessageSendingWorker_MembersInjector(workerStarterProvider);
  }

  public static MembersInjector<MessageSendingSchedulerUseCase.StartMessageSendingWorker> create(
      javax.inject.Provider<MessageSendingWorker.Starter> workerStarterProvider) {
    return new MessageSendingSchedulerUseCase_StartMessageSendingWorker_MembersInjector(Providers.asDaggerProvider(workerStarterProvider));
  }

  @Override
  public void injectMembers(
      MessageSendingSchedulerUseCase.StartMessageSendingWorker instance) {
    // The starter is fetched from the provider on each injection, so two instances injected
    // separately may receive distinct starters if the provider is unscoped.
    injectWorkerStarter(instance, workerStarterProvider.get());
  }

  public static void injectWorkerStarter(
      MessageSendingSchedulerUseCase.StartMessageSendingWorker instance,
      MessageSendingWorker.Starter workerStarter) {
    // A direct field write means workerStarter must stay visible to this package; calling this
    // method again replaces the previous value.
    instance.workerStarter = workerStarter;
  }
}
