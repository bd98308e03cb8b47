/*
 * Builds unexecuted Realm queries over stored comments, matching on field names taken from
 * CommentRealmModel property references.
 */
package ch.beekeeper.sdk.core.domains.streams.comments

import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel

import io.realm.Realm
import io.realm.RealmQuery

object CommentQueries {

    fun getCommentById(realm: Realm, commentId: Int): RealmQuery<CommentRealmModel> = realm
        .where(CommentRealmModel::class.java)
        .equalTo(CommentRealmModel::id.name, commentId)

    /**
     * No sort is applied, so result order is whatever Realm returns.
     */
    fun getCommentsForPost(realm: Realm, postId: Int): RealmQuery<CommentRealmModel> = realm
        .where(CommentRealmModel::class.java)
        .equalTo(CommentRealmModel::postId.name, postId)
}
