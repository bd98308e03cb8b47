/*
 * Builds the Realm query that finds a post draft by post id together with stream id; the same post
 * id in another stream never matches.
 */
package ch.beekeeper.sdk.core.domains.streams.posts.draft

import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraftRealmModel
import io.realm.Realm
import io.realm.RealmQuery

internal object PostDraftQueries {

    fun getPostDraftByIds(
        realm: Realm,
        streamId: Int,
        postId: Int,
    ): RealmQuery<PostDraftRealmModel> =
        realm.where(PostDraftRealmModel::class.java)
            .equalTo(PostDraftRealmModel::id.name, postId)
            .equalTo(PostDraftRealmModel::streamId.name, streamId)
}
