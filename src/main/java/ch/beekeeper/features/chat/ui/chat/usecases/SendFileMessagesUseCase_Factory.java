/*
 * Supplies SendFileMessagesUseCase instances for Dagger by holding a provider for its one
 * dependency, a SendMessageUseCase, and asking that provider for a value only when get() is
 * called. Both create overloads end in the same constructor, and get() routes through newInstance
 * so the construction call lives in one place.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SendFileMessagesUseCase_Factory implements Factory<SendFileMessagesUseCase> {
  /**
   * Queried once per get() call; the factory keeps no SendMessageUseCase of its own.
   */
  private final Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  public SendFileMessagesUseCase_Factory(Provider<SendMessageUseCase> sendMessageUseCaseProvider) {
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
  }

  @Override
  public SendFileMessagesUseCase get() {
    return newInstance(sendMessageUseCaseProvider.get());
  }

  public static SendFileMessagesUseCase_Factory create(
      javax.inject.Provider<SendMessageUseCase> sendMessageUseCaseProvider) {
    return new SendFileMessagesUseCase_Factory(Providers.<SendMessageUseCase>asDaggerProvider(sendMessageUseCaseProvider));
  }

  public static SendFileMessagesUseCase_Factory create(
      Provider<SendMessageUseCase> sendMessageUseCaseProvider) {
    return new SendFileMessagesUseCase_Factory(sendMessageUseCaseProvider);
  }

  public static SendFileMessagesUseCase newInstance(SendMessageUseCase sendMessageUseCase) {
    return new SendFileMessagesUseCase(sendMessageUseCase);
  }
}
