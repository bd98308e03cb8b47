package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity

class SearchUrl(result: MatchResult) : MatchedInternalUrl(result) {

    override fun execute(context: Context) {
        // The localized title goes in as a query parameter for the internal browser, as for the
        // privacy policy.
        val uri = url.buildUpon()
            .appendQueryParameter("bkpr_title", context.getString(R.string.title_search))
            .build()
        InternalBrowserActivity.IntentBuilder(uri).startActivity(context)
    }

    companion object {
        /**
         * Both bare "/search" and the wildcard form below it route here.
         */
        val PATH_EXPRESSIONS = setOf(
            "/search",
            "/search/*",
        )
    }
}
