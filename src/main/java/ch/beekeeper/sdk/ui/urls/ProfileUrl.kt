/*
 * Opens a profile screen for the username or id matched in the path. For paths ending in ~edit, it
 * opens the screen without that value.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.ProfileActivity

open class ProfileUrl(result: MatchResult) : MatchedInternalUrl(result) {

    val usernameOrId get() = result.getMatchedString(PARAM_USERNAME_OR_ID)

    /**
     * Index 2 is the segment after the name. /profiles/anna/~edit splits into profiles, anna and
     * ~edit, so this is true; for /profile/anna, getOrNull yields null, so it is false.
     */
    val shouldEdit get() = url.pathSegments.getOrNull(2) == "~edit"

    override fun execute(context: Context) {
        ProfileActivity.IntentBuilder(
            usernameOrId = if (!shouldEdit) usernameOrId else null
        ).startActivity(context)
    }

    companion object {
        private const val PARAM_USERNAME_OR_ID = "usernameOrId"

        val PATH_EXPRESSIONS = setOf(
            "/profiles/<$PARAM_USERNAME_OR_ID>",
            "/profiles/<$PARAM_USERNAME_OR_ID>/~edit",
            "/profile/<$PARAM_USERNAME_OR_ID>",
            "/profile/<$PARAM_USERNAME_OR_ID>/~edit",
        )
    }
}
