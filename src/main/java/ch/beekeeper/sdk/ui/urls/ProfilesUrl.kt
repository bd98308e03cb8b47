/*
 * Opens the user directory, optionally prefilled with search text taken from the url's query
 * parameter.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.domains.profiles.UserDirectoryActivity

open class ProfilesUrl(result: MatchResult) : MatchedInternalUrl(result) {

    /**
     * A missing parameter becomes an empty string, so /profiles gives an empty search and
     * /profiles?query=anna gives anna.
     */
    val initialSearch
        get() = url.getQueryParameter(QUERY_PARAM_QUERY)
            .orEmpty()

    override fun execute(context: Context) {
        UserDirectoryActivity.IntentBuilder()
            .initialSearch(query = initialSearch)
            .startActivity(context)
    }

    companion object {
        const val PATH_EXPRESSION = "/profiles"

        private const val QUERY_PARAM_QUERY = "query"
    }
}
