package ch.beekeeper.sdk.ui.urls

import android.content.Context
import android.content.Intent
import ch.beekeeper.sdk.ui.utils.extensions.startActivity

/**
 * Matches for tenant-specific URI, but still handles as an external url.
 */
internal class InternalExternalUrl(result: MatchResult) : MatchedInternalUrl(result) {

    companion object {

        val PATH_EXPRESSIONS: Set<String> = setOf(
            "/download"
        )
    }

    override fun execute(context: Context) {
        // The path matches as a tenant URL but is handed to the system as ACTION_VIEW, so another
        // app may open it.
        Intent(Intent.ACTION_VIEW, url).startActivity(context)
    }
}
