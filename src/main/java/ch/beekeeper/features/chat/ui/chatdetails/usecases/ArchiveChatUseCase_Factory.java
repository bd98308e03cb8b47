/*
 * Creates ArchiveChatUseCase objects for Dagger from an InboxRepository provider and a
 * ChatAnalytics provider. At call time get() resolves both providers, in that order, and passes
 * the results to newInstance, which calls the constructor. No instance is cached, so each get()
 * returns a new use case.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.data.repositories.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArchiveChatUseCase_Factory implements Factory<ArchiveChatUseCase> {
  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  public ArchiveChatUseCase_Factory(Provider<InboxRepository> inboxRepositoryProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  /**
   * Provider.get() runs here rather than in the constructor, so a failing provider only fails when
   * a use case is requested.
   */
  @Override
  public ArchiveChatUseCase get() {
    return newInstance(inboxRepositoryProvider.get(), chatAnalyticsProvider.get());
  }

  public static ArchiveChatUseCase_Factory create(
      javax.inject.Provider<InboxRepository> inboxRepositoryProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider) {
    return new ArchiveChatUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider), Providers.asDaggerProvider(chatAnalyticsProvider));
  }

  public static ArchiveChatUseCase_Factory create(Provider<InboxRepository> inboxRepositoryProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    return new ArchiveChatUseCase_Factory(inboxRepositoryProvider, chatAnalyticsProvider);
  }

  /**
   * Argument order must match the ArchiveChatUseCase constructor, with the repository first and
   * the analytics second.
   */
  public static ArchiveChatUseCase newInstance(InboxRepository inboxRepository,
      ChatAnalytics chatAnalytics) {
    return new ArchiveChatUseCase(inboxRepository, chatAnalytics);
  }
}
