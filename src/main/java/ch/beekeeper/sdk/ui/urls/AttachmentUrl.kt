package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.AttachmentActivity

/**
 * A file attached to a post, comment or chat message: downloaded and opened by the attachment
 * screen, which receives the whole URL.
 */
internal class AttachmentUrl(result: MatchResult) : MatchedInternalUrl(result) {

    override fun execute(context: Context) {
        AttachmentActivity.IntentBuilder(url).startActivity(context)
    }

    companion object {
        val PATH_EXPRESSIONS: Set<String> = setOf(
            "/attachments/*",
            "/api/2/attachments/*",
        )
    }
}
