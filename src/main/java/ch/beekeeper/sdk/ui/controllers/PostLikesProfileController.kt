/*
 * Builds the list of profiles that liked a post, read from the temporary realm through the ordered
 * profiles query. Its initial updater fetches the likes from the client, stamps each profile with
 * its position in the response, and replaces the stored ordered profiles with them in one
 * temporary realm transaction.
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

@Suppress("DEPRECATION")
@Deprecated(message = "Should be refactored into PostRepository")
class PostLikesProfileController(context: Context) : BaseController(context) {

    fun getPostLikes(postId: Int): ListData<ProfileRealmModel> =
        RealmResultsData<ProfileRealmModel>(
            ProfileQueries.getOrderedProfiles(temporaryRealm)
        ).apply {
            initialUpdater = {
                call(client.posts.getLikes(postId))
                    .flatMapCompletable { profiles ->
                        profiles.forEachIndexed { index, profile -> profile.sortOrder = index }
                        accountRealmTransactionHandler.commit(RealmType.TEMPORARY, ReplaceTransaction(profiles, ProfileQueries::getOrderedProfiles))
                    }
                    .toSingle { ProcessedResult(false) }
            }
        }
}
