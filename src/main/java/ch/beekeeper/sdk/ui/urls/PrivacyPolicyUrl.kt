/*
 * Shows the privacy policy page in the in-app browser, passing a localized screen title as an
 * extra query parameter on the matched url.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity

class PrivacyPolicyUrl(result: MatchResult) : MatchedInternalUrl(result) {

    override fun execute(context: Context) {
        // appendQueryParameter adds bkpr_title alongside any query the url already has, rather
        // than replacing it.
        val uri = url.buildUpon()
            .appendQueryParameter("bkpr_title", context.getString(R.string.title_privacy_policy))
            .build()
        InternalBrowserActivity.IntentBuilder(uri).startActivity(context)
    }

    companion object {
        const val PATH_EXPRESSION = "/privacy-policy"
    }
}
