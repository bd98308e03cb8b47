package ch.beekeeper.sdk.core.domains.streams.posts

import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.TemporaryPostReactionRealmModel
import io.realm.Realm
import io.realm.RealmQuery
import java.util.Date

/**
 * Realm queries related to posts.
 */
internal object PostQueries {

    /**
     * Get all posts for stream.
     */
    fun getAllPostsForStreams(realm: Realm, streamId: Int): RealmQuery<PostRealmModel> {
        return realm.where(PostRealmModel::class.java).equalTo("streamId", streamId)
    }

    /**
     * Get all posts for stream older than some date, but either not seen, or older than some date.
     */
    fun getOldPostsForStream(realm: Realm, streamId: Int, mustBeOlderThan: Date): RealmQuery<PostRealmModel> {
        // A post counts as old only if it was created before the cutoff and was either never seen
        // or last seen before it. A post created before the cutoff but seen after it is kept.
        return realm.where(PostRealmModel::class.java)
            .equalTo("streamId", streamId)
            .beginGroup()
                .lessThan("created", mustBeOlderThan)
                .and()
                .beginGroup()
                    .equalTo("lastSeen", null as Date?)
                    .or()
                    .lessThan("lastSeen", mustBeOlderThan)
                .endGroup()
            .endGroup()
    }

    /**
     * Get post by id.
     */
    fun getPostById(realm: Realm, postId: Int): RealmQuery<PostRealmModel> {
        return realm.where(PostRealmModel::class.java).equalTo("id", postId)
    }

    /**
     * Get Temporary Post Reactions by Post Id or all.
     */
    fun getTemporaryPostReactions(realm: Realm, postId: Int? = null): RealmQuery<TemporaryPostReactionRealmModel> {
        val query = realm.where(TemporaryPostReactionRealmModel::class.java)

        // Without a postId the query stays unfiltered and matches every temporary reaction.
        postId?.let {
            query.equalTo("postId", postId)
        }

        return query
    }
}
