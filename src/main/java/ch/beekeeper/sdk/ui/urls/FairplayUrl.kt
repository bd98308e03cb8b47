/*
 * Routes /fairplay to the in-app browser, loading the matched url with a bkpr_title query
 * parameter set to the localized fair play rules title.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity

internal class FairplayUrl(result: MatchResult) : MatchedInternalUrl(result) {

    companion object {

        const val PATH_EXPRESSION = "/fairplay"
    }

    override fun execute(context: Context) {
        InternalBrowserActivity.IntentBuilder(
            url.buildUpon()
                .appendQueryParameter("bkpr_title", context.getString(R.string.title_fairplay_rules))
                .build()
        ).startActivity(context)
    }
}
