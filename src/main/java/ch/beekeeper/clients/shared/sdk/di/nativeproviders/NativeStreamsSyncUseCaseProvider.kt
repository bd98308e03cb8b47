package ch.beekeeper.clients.shared.sdk.di.nativeproviders

import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.CacheImageAttachmentsForPostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.CacheStreamsAdditionalImagesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.FetchAndStoreCommentsForPostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.FetchAndStorePostsForStreamUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.FetchAndStoreStreamsUseCaseType

/**
 * The platform's fetch-and-store and image caching use cases that the shared streams sync drives.
 * The platform passes them under its own names; the shared sync modules read them under the names
 * of the properties below.
 */
class NativeStreamsSyncUseCaseProvider(
    fetchAndStoreStreamsUseCase: FetchAndStoreStreamsUseCaseType,
    fetchAndStorePostsForStreamUseCase: FetchAndStorePostsForStreamUseCaseType,
    fetchAndStoreCommentsForPostUseCase: FetchAndStoreCommentsForPostUseCaseType,
    cacheImageAttachmentsForPostUseCase: CacheImageAttachmentsForPostUseCaseType,
    cacheStreamsAdditionalImagesUseCase: CacheStreamsAdditionalImagesUseCaseType,
) {
    val fetchStreamsSyncUseCaseProvider: FetchAndStoreStreamsUseCaseType = fetchAndStoreStreamsUseCase
    val fetchAndStorePostsForStreamUseCaseType: FetchAndStorePostsForStreamUseCaseType = fetchAndStorePostsForStreamUseCase
    val fetchAndStoreCommentsForPostUseCaseType: FetchAndStoreCommentsForPostUseCaseType = fetchAndStoreCommentsForPostUseCase
    val cacheImageAttachmentsForPostUseCaseType: CacheImageAttachmentsForPostUseCaseType = cacheImageAttachmentsForPostUseCase
    val cacheStreamsAdditionalImagesUseCaseType: CacheStreamsAdditionalImagesUseCaseType = cacheStreamsAdditionalImagesUseCase
}
