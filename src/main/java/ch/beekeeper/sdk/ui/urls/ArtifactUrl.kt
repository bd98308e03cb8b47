package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.domains.artifacts.ArtifactActivity

internal class ArtifactUrl(result: MatchResult) : MatchedInternalUrl(result) {

    companion object {

        const val PATH_EXPRESSION = "/artifacts/*"
    }

    override fun execute(context: Context) {
        // The wildcard segment is not parsed here; the activity receives the whole url.
        ArtifactActivity.IntentBuilder(url).startActivity(context)
    }
}
