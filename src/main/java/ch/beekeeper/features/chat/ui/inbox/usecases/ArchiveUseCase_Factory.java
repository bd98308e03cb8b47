/*
 * Builds ArchiveUseCase objects for injection from an inbox repository and a chat analytics
 * object. Both providers are stored at construction, and each get call asks them for a value and
 * passes the pair to newInstance, which calls the constructor. The two create overloads yield the
 * same factory and differ only in whether the incoming providers must first be adapted from
 * javax.inject.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.data.repositories.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArchiveUseCase_Factory implements Factory<ArchiveUseCase> {
    private final Provider<InboxRepository> inboxRepositoryProvider;

    private final Provider<ChatAnalytics> chatAnalyticsProvider;

    public ArchiveUseCase_Factory(Provider<InboxRepository> inboxRepositoryProvider,
            Provider<ChatAnalytics> chatAnalyticsProvider) {
        this.inboxRepositoryProvider = inboxRepositoryProvider;
        this.chatAnalyticsProvider = chatAnalyticsProvider;
    }

    @Override
    public ArchiveUseCase get() {
        // The repository provider is queried before the analytics provider because Java evaluates
        // arguments left to right. Nothing is cached here, so whether instances are shared depends
        // on the providers.
        return newInstance(inboxRepositoryProvider.get(), chatAnalyticsProvider.get());
    }

    public static ArchiveUseCase_Factory create(javax.inject.Provider<InboxRepository> inboxRepositoryProvider,
            javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider) {
        // Wrapping both javax.inject providers lets this overload store them in the same Dagger
        // provider fields the other overload uses directly.
        return new ArchiveUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider),
                Providers.asDaggerProvider(chatAnalyticsProvider));
    }

    public static ArchiveUseCase_Factory create(Provider<InboxRepository> inboxRepositoryProvider,
            Provider<ChatAnalytics> chatAnalyticsProvider) {
        return new ArchiveUseCase_Factory(inboxRepositoryProvider, chatAnalyticsProvider);
    }

    public static ArchiveUseCase newInstance(InboxRepository inboxRepository,
            ChatAnalytics chatAnalytics) {
        return new ArchiveUseCase(inboxRepository, chatAnalytics);
    }
}
