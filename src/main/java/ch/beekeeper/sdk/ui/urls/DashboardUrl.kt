/*
 * Routes /dashboard and anything beneath it to the in-app browser, opening the matched url itself.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity

internal class DashboardUrl(result: MatchResult) : MatchedInternalUrl(result) {

    companion object {

        val PATH_EXPRESSIONS: Set<String> = setOf(
            "/dashboard",
            "/dashboard/*"
        )
    }

    override fun execute(context: Context) {
        InternalBrowserActivity.IntentBuilder(
            url.buildUpon()
                .appendQueryParameter("bkpr_title", context.getString(R.string.title_admin_dashboard))
                .build()
        ).startActivity(context)
    }
}
