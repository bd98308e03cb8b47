/*
 * Dagger factory for HandleChatEventUseCase: it holds one Provider per repository and builds the
 * use case from their current values. The two create overloads accept either javax.inject or
 * Dagger providers, and both end in the same constructor; the javax.inject ones are first adapted
 * with Providers.asDaggerProvider. get reads every provider and hands the results to newInstance,
 * which is the only place that calls the use case's constructor, so the factory keeps no use case
 * of its own.
 */
package ch.beekeeper.features.chat.xmpp.usecases;

import ch.beekeeper.features.chat.data.repositories.ChatStateAddonRepository;
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;
import ch.beekeeper.features.chat.data.repositories.InboxRepository;
import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.features.chat.data.repositories.RedDotRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Only silences lint checks about Kotlin internals used from Java and has no effect at run time.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HandleChatEventUseCase_Factory implements Factory<HandleChatEventUseCase> {
  // The providers are kept unresolved and read only in get, so each repository is looked up every
  // time a use case is built, not when the factory is made.
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider;

  private final Provider<RedDotRepository> redDotRepositoryProvider;

  public HandleChatEventUseCase_Factory(Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider,
      Provider<RedDotRepository> redDotRepositoryProvider) {
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.chatStateAddonRepositoryProvider = chatStateAddonRepositoryProvider;
    this.redDotRepositoryProvider = redDotRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public HandleChatEventUseCase get() {
    // The five repository types all differ, so passing them in the wrong order fails to compile
    // rather than mixing up repositories.
    return newInstance(groupChatRepositoryProvider.get(), inboxRepositoryProvider.get(), messageRepositoryProvider.get(), chatStateAddonRepositoryProvider.get(), redDotRepositoryProvider.get());
  }

  // For javax.inject providers: each one is wrapped by Providers.asDaggerProvider before it
  // reaches the constructor.
  public static HandleChatEventUseCase_Factory create(javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider,
      javax.inject.Provider<InboxRepository> inboxRepositoryProvider,
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider,
      javax.inject.Provider<RedDotRepository> redDotRepositoryProvider) {
    return new HandleChatEventUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider), Providers.asDaggerProvider(inboxRepositoryProvider), Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(chatStateAddonRepositoryProvider), Providers.asDaggerProvider(redDotRepositoryProvider));
  }

  public static HandleChatEventUseCase_Factory create(Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider,
      Provider<RedDotRepository> redDotRepositoryProvider) {
    return new HandleChatEventUseCase_Factory(groupChatRepositoryProvider, inboxRepositoryProvider, messageRepositoryProvider, chatStateAddonRepositoryProvider, redDotRepositoryProvider);
  }

  // Builds the use case from repositories already in hand, without touching any provider.
  public static HandleChatEventUseCase newInstance(GroupChatRepository groupChatRepository, InboxRepository inboxRepository, MessageRepository messageRepository, ChatStateAddonRepository chatStateAddonRepository, RedDotRepository redDotRepository) {
    return new HandleChatEventUseCase(groupChatRepository, inboxRepository, messageRepository, chatStateAddonRepository, redDotRepository);
  }
}
