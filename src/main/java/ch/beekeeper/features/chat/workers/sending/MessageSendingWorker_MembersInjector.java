/*
 * Fills all five injectable fields of a MessageSendingWorker. WorkUtil and CanConnectToXmppUseCase
 * belong to the XMPPBoundWorker part of the object and are set through
 * XMPPBoundWorker_MembersInjector's helpers, which the code can only do because
 * MessageSendingWorker is an XMPPBoundWorker. The worker's own three use cases, for processing,
 * scheduling and cleaning up sent messages, are set by helpers in this class. Each provider is
 * queried once per injectMembers call, with the inherited fields first.
 */
package ch.beekeeper.features.chat.workers.sending;

import ch.beekeeper.features.chat.workers.XMPPBoundWorker_MembersInjector;
import ch.beekeeper.features.chat.workers.sending.usecases.CleanUpSentMessagesUseCase;
import ch.beekeeper.features.chat.workers.sending.usecases.MessageSendingSchedulerUseCase;
import ch.beekeeper.features.chat.workers.sending.usecases.ProcessOutgoingMessagesUseCase;
import ch.beekeeper.features.chat.xmpp.usecases.CanConnectToXmppUseCase;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageSendingWorker_MembersInjector implements MembersInjector<MessageSendingWorker> {
  private final Provider<WorkUtil> workUtilProvider;

  private final Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider;

  private final Provider<ProcessOutgoingMessagesUseCase> processOutgoingMessagesUseCaseProvider;

  private final Provider<MessageSendingSchedulerUseCase> messageSendingSchedulerUseCaseProvider;

  private final Provider<CleanUpSentMessagesUseCase> cleanUpSentMessagesUseCaseProvider;

  /**
   * The parameter order is the same in both create overloads and in injectMembers. Each provider
   * has a distinct type, so mixing up two of them is a compile error.
   */
  public MessageSendingWorker_MembersInjector(Provider<WorkUtil> workUtilProvider,
      Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider,
      Provider<ProcessOutgoingMessagesUseCase> processOutgoingMessagesUseCaseProvider,
      Provider<MessageSendingSchedulerUseCase> messageSendingSchedulerUseCaseProvider,
      Provider<CleanUpSentMessagesUseCase> cleanUpSentMessagesUseCaseProvider) {
    this.workUtilProvider = workUtilProvider;
    this.canConnectToXmppUseCaseProvider = canConnectToXmppUseCaseProvider;
    this.processOutgoingMessagesUseCaseProvider = processOutgoingMessagesUseCaseProvider;
    this.messageSendingSchedulerUseCaseProvider = messageSendingSchedulerUseCaseProvider;
    this.cleanUpSentMessagesUseCaseProvider = cleanUpSentMessagesUseCaseProvider;
  }

  public static MembersInjector<MessageSendingWorker> create(Provider<WorkUtil> workUtilProvider,
      Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider,
      Provider<ProcessOutgoingMessagesUseCase> processOutgoingMessagesUseCaseProvider,
      Provider<MessageSendingSchedulerUseCase> messageSendingSchedulerUseCaseProvider,
      Provider<CleanUpSentMessagesUseCase> cleanUpSentMessagesUseCaseProvider) {
    return new MessageSendingWorker_MembersInjector(workUtilProvider, canConnectToXmppUseCaseProvider, processOutgoingMessagesUseCaseProvider, messageSendingSchedulerUseCaseProvider, cleanUpSentMessagesUseCaseProvider);
  }

  /**
   * Each javax.inject provider is wrapped separately, which adds a layer but does not change the
   * value it returns.
   */
  public static MembersInjector<MessageSendingWorker> create(
      javax.inject.Provider<WorkUtil> workUtilProvider,
      javax.inject.Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider,
      javax.inject.Provider<ProcessOutgoingMessagesUseCase> processOutgoingMessagesUseCaseProvider,
      javax.inject.Provider<MessageSendingSchedulerUseCase> messageSendingSchedulerUseCaseProvider,
      javax.inject.Provider<CleanUpSentMessagesUseCase> cleanUpSentMessagesUseCaseProvider) {
    return new MessageSendingWorker_MembersInjector(Providers.asDaggerProvider(workUtilProvider), Providers.asDaggerProvider(canConnectToXmppUseCaseProvider), Providers.asDaggerProvider(processOutgoingMessagesUseCaseProvider), Providers.asDaggerProvider(messageSendingSchedulerUseCaseProvider), Providers.asDaggerProvider(cleanUpSentMessagesUseCaseProvider));
  }

  @Override
  public void injectMembers(MessageSendingWorker instance) {
    // This sequence calls the parent's per-field helpers instead of its injectMembers. A field
    // added to XMPPBoundWorker's injection is therefore not set here until a matching call is
    // added.
    XMPPBoundWorker_MembersInjector.injectWorkUtil(instance, workUtilProvider.get());
    XMPPBoundWorker_MembersInjector.injectCanConnectToXmppUseCase(instance, canConnectToXmppUseCaseProvider.get());
    // If any provider throws, the later steps do not run, so the fields below stay unassigned
    // while the ones above are already set.
    injectProcessOutgoingMessagesUseCase(instance, processOutgoingMessagesUseCaseProvider.get());
    injectMessageSendingSchedulerUseCase(instance, messageSendingSchedulerUseCaseProvider.get());
    injectCleanUpSentMessagesUseCase(instance, cleanUpSentMessagesUseCaseProvider.get());
  }

  /**
   * These static setters can be called on their own to assign a single field without building the
   * injector.
   */
  public static void injectProcessOutgoingMessagesUseCase(MessageSendingWorker instance,
      ProcessOutgoingMessagesUseCase processOutgoingMessagesUseCase) {
    instance.processOutgoingMessagesUseCase = processOutgoingMessagesUseCase;
  }

  public static void injectMessageSendingSchedulerUseCase(MessageSendingWorker instance,
      MessageSendingSchedulerUseCase messageSendingSchedulerUseCase) {
    instance.messageSendingSchedulerUseCase = messageSendingSchedulerUseCase;
  }

  public static void injectCleanUpSentMessagesUseCase(MessageSendingWorker instance,
      CleanUpSentMessagesUseCase cleanUpSentMessagesUseCase) {
    instance.cleanUpSentMessagesUseCase = cleanUpSentMessagesUseCase;
  }
}
