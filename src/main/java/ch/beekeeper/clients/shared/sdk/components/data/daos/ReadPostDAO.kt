package ch.beekeeper.clients.shared.sdk.components.data.daos

import ch.beekeeper.clients.shared.database.ReadPostModel
import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.PostViewedLocation

/**
 * Posts the user has read on this device and not yet reported to the server.
 */
interface ReadPostDAO {
    suspend fun getAllReadPostsAsList(): List<ReadPostModel>

    suspend fun removeAllReadPosts()

    suspend fun removeReadPost(postId: String)

    suspend fun removeReadPosts(postIds: List<String>)

    suspend fun saveReadPost(postId: String, viewedIn: PostViewedLocation)

    /**
     * The read posts waiting to be reported, same as [getAllReadPostsAsList].
     */
    suspend fun getReadPosts(): List<ReadPostModel> = getAllReadPostsAsList()

    /**
     * Records that the post was read in [viewedIn], same as [saveReadPost].
     */
    suspend fun markPostAsRead(postId: String, viewedIn: PostViewedLocation) = saveReadPost(postId, viewedIn)
}
