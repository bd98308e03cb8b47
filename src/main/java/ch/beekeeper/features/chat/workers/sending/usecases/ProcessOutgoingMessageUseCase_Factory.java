/*
 * Builds ProcessOutgoingMessageUseCase objects for Dagger from five dependencies: the chat,
 * message and file repositories, a FileUploadToAttachmentUseCase and a clock. Each dependency
 * arrives through its own provider, which the constructor stores. get() resolves all five and
 * passes them to newInstance in the same order the use case constructor expects. The create
 * overloads accept the five providers as either javax.inject or Dagger types, wrapping the former
 * one by one.
 */
package ch.beekeeper.features.chat.workers.sending.usecases;

import ch.beekeeper.features.chat.data.repositories.ChatRepository;
import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.utils.Clock;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProcessOutgoingMessageUseCase_Factory implements Factory<ProcessOutgoingMessageUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  /**
   * The provider for this nested use case may be backed by FileUploadToAttachmentUseCase_Factory,
   * in which case each get() here also yields a new upload use case.
   */
  private final Provider<FileUploadToAttachmentUseCase> fileUploadToAttachmentUseCaseProvider;

  private final Provider<Clock> clockProvider;

  public ProcessOutgoingMessageUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUploadToAttachmentUseCase> fileUploadToAttachmentUseCaseProvider,
      Provider<Clock> clockProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileUploadToAttachmentUseCaseProvider = fileUploadToAttachmentUseCaseProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ProcessOutgoingMessageUseCase get() {
    // Java evaluates the arguments left to right, so the providers run in the order chat, message,
    // file, upload, clock. If any provider throws, the ones after it are never called and no use
    // case is created.
    return newInstance(chatRepositoryProvider.get(), messageRepositoryProvider.get(), fileRepositoryProvider.get(), fileUploadToAttachmentUseCaseProvider.get(), clockProvider.get());
  }

  public static ProcessOutgoingMessageUseCase_Factory create(
      javax.inject.Provider<ChatRepository> chatRepositoryProvider,
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider,
      javax.inject.Provider<FileUploadToAttachmentUseCase> fileUploadToAttachmentUseCaseProvider,
      javax.inject.Provider<Clock> clockProvider) {
    // Each of the five providers is wrapped separately, and the wrapping order must match the
    // constructor's parameter order, because two providers of the same type would otherwise swap
    // silently.
    return new ProcessOutgoingMessageUseCase_Factory(Providers.asDaggerProvider(chatRepositoryProvider), Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(fileRepositoryProvider), Providers.asDaggerProvider(fileUploadToAttachmentUseCaseProvider), Providers.asDaggerProvider(clockProvider));
  }

  public static ProcessOutgoingMessageUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUploadToAttachmentUseCase> fileUploadToAttachmentUseCaseProvider,
      Provider<Clock> clockProvider) {
    return new ProcessOutgoingMessageUseCase_Factory(chatRepositoryProvider, messageRepositoryProvider, fileRepositoryProvider, fileUploadToAttachmentUseCaseProvider, clockProvider);
  }

  public static ProcessOutgoingMessageUseCase newInstance(ChatRepository chatRepository,
      MessageRepository messageRepository, FileRepository fileRepository,
      FileUploadToAttachmentUseCase fileUploadToAttachmentUseCase, Clock clock) {
    // Parameter order here mirrors the use case constructor exactly, and callers passing their own
    // instances must keep it.
    return new ProcessOutgoingMessageUseCase(chatRepository, messageRepository, fileRepository, fileUploadToAttachmentUseCase, clock);
  }
}
