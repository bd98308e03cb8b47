/*
 * Routes file paths under /api/2/files to the attachment screen, handing it the full matched url.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.AttachmentActivity

internal class FileUrl(result: MatchResult) : MatchedInternalUrl(result) {

    companion object {

        const val PATH_EXPRESSION = "/api/2/files/*"
    }

    override fun execute(context: Context) {
        AttachmentActivity.IntentBuilder(url).startActivity(context)
    }
}
