/*
 * Gives the app the streams sync service and the post and reaction use cases. Each provider
 * returns whatever Koin resolves for its return type, so every type listed here must be declared
 * in a loaded module before the first call, or get() throws. Whether two calls return the same
 * instance is decided by those declarations, not here.
 */
package ch.beekeeper.clients.shared.sdk.di.components

import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.DuplicatePostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.GetStreamsForPostDuplicationUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchCommentSuggestionsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchPostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.MarkPostAsReadUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.ReactToPostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.SyncAndTrackReadPostsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.UnreactToPostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.usecase.GetStreamsForPostingIntoMultipleUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.usecases.GetPostReactionsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.service.StreamsSyncServiceType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Streams, posts and reactions: every provider builds a new instance from the global Koin context,
 * which must be started first.
 */
public class StreamsComponent: KoinComponent {
    /**
     * The returned service's start() does nothing while a sync runs or right after one ended, so
     * calling it often only costs that check; stop() cancels a running sync.
     */
    public fun provideStreamsSyncService(): StreamsSyncServiceType {
        return get()
    }

    public fun provideFetchPostUseCase(): FetchPostUseCaseType {
        return get()
    }

    public fun provideMarkPostAsReadUseCase(): MarkPostAsReadUseCaseType {
        return get()
    }

    public fun provideSyncAndTrackReadPostsUseCase(): SyncAndTrackReadPostsUseCaseType {
        return get()
    }

    public fun provideFetchCommentSuggestionsUseCase(): FetchCommentSuggestionsUseCaseType {
        return get()
    }

    /**
     * This is a separate use case from the one for posting into several streams below; a Stream's
     * canPostTo tells whether the current user may post into it.
     */
    public fun provideGetStreamsForPostDuplicationUseCase(): GetStreamsForPostDuplicationUseCaseType {
        return get()
    }

    public fun provideDuplicatePostUseCase(): DuplicatePostUseCaseType {
        return get()
    }

    public fun provideGetStreamsForPostingIntoMultipleUseCase(): GetStreamsForPostingIntoMultipleUseCaseType {
        return get()
    }

    /**
     * Reacting and unreacting go through two separate use cases, each resolved on its own.
     */
    public fun provideReactToPostUseCase(): ReactToPostUseCaseType {
        return get()
    }

    public fun provideUnreactToPostUseCase(): UnreactToPostUseCaseType {
        return get()
    }

    public fun provideGetPostReactionsUseCase(): GetPostReactionsUseCaseType {
        return get()
    }
}
