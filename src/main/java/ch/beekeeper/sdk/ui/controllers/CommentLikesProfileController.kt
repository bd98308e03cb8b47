/*
 * Builds the list of a comment's likers as a live query over the ordered profiles in the temporary
 * realm. Its only updater fetches all likers in one request, numbers them in the server's order
 * and writes them with a ReplaceTransaction over that same query, which the list then reflects.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.RealmResultsData
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.domains.profiles.ProfileQueries
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.utils.ProcessedResult

/**
 * The profiles that liked a comment, in the order the server lists them (kept in the temporary
 * realm, like the likers of a post).
 */
@Suppress("DEPRECATION")
@Deprecated(message = "Should be refactored into CommentRepository")
class CommentLikesProfileController(context: Context) : BaseController(context) {

    private val service: StreamControllerService by lazy { client.getService(StreamControllerService::class.java) }

    fun getCommentLikes(commentId: Int): ListData<ProfileRealmModel> =
        RealmResultsData<ProfileRealmModel>(
            ProfileQueries.getOrderedProfiles(temporaryRealm)
        ).apply {
            // All likers come back in one answer, so the result carries false and the list has no
            // next or previous updater to call.
            initialUpdater = {
                call(service.getCommentLikes(commentId))
                    .flatMapCompletable { profiles ->
                        profiles.forEachIndexed { index, profile -> profile.sortOrder = index }
                        // The transaction gets the same ordered query that the list reads. The
                        // sortOrder values set just above (0 for the server's first profile, then
                        // 1, 2 and so on) carry the server's order into storage.
                        accountRealmTransactionHandler.commit(RealmType.TEMPORARY, ReplaceTransaction(profiles, ProfileQueries::getOrderedProfiles))
                    }
                    .toSingle { ProcessedResult(false) }
            }
        }
}
