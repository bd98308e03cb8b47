package ch.beekeeper.sdk.ui.urls

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity

/**
 * A URL of the current tenant that no route matched: the tenant's web app shows it in the internal
 * browser.
 */
class FallbackWebUrl(url: Uri) : MatchedUrl(url) {

    override fun execute(context: Context) {
        InternalBrowserActivity.IntentBuilder(url)
            .setEmbedded(true)
            .startActivity(context)
    }
}
