/*
 * Builds CleanUpSentMessagesUseCase objects for Dagger from a message repository and a clock, each
 * supplied by its own provider. The providers are stored once at construction, and every get()
 * asks both of them for a value, then hands the pair to newInstance. The static create overloads
 * build the factory from either provider type, and newInstance lets callers construct the use case
 * directly without providers.
 */
package ch.beekeeper.features.chat.workers.sending.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.sdk.core.utils.Clock;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CleanUpSentMessagesUseCase_Factory implements Factory<CleanUpSentMessagesUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<Clock> clockProvider;

  public CleanUpSentMessagesUseCase_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<Clock> clockProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CleanUpSentMessagesUseCase get() {
    // Both providers are queried on each call, in argument order (repository first, then clock),
    // so every get() yields a new use case object; whether its dependencies are shared depends on
    // how those providers are scoped.
    return newInstance(messageRepositoryProvider.get(), clockProvider.get());
  }

  public static CleanUpSentMessagesUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<Clock> clockProvider) {
    // The javax.inject providers are wrapped by Providers.asDaggerProvider so the constructor can
    // take only the dagger.internal.Provider type; the other overload passes its providers through
    // unchanged.
    return new CleanUpSentMessagesUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(clockProvider));
  }

  public static CleanUpSentMessagesUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider, Provider<Clock> clockProvider) {
    return new CleanUpSentMessagesUseCase_Factory(messageRepositoryProvider, clockProvider);
  }

  public static CleanUpSentMessagesUseCase newInstance(MessageRepository messageRepository,
      Clock clock) {
    return new CleanUpSentMessagesUseCase(messageRepository, clock);
  }
}
