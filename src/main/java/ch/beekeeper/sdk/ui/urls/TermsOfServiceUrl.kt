package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity

/**
 * The terms of service page, in the internal browser under a localized title.
 */
internal class TermsOfServiceUrl(result: MatchResult) : MatchedInternalUrl(result) {

    override fun execute(context: Context) {
        val uri = url.buildUpon()
            .appendQueryParameter("bkpr_title", context.getString(R.string.title_terms_of_service))
            .build()
        InternalBrowserActivity.IntentBuilder(uri).startActivity(context)
    }

    companion object {
        const val PATH_EXPRESSION = "/terms-of-service"
    }
}
