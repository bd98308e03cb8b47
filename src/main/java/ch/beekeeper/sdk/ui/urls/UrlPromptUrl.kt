package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.domains.prompts.UrlPromptActivity

/**
 * A web prompt that the tenant shows to the user (e.g. a consent form); the prompt screen gets the
 * whole URL, including whether it may be dismissed.
 */
internal class UrlPromptUrl(result: MatchResult) : MatchedInternalUrl(result) {

    override fun execute(context: Context) {
        UrlPromptActivity.IntentBuilder(url).startActivity(context)
    }

    companion object {
        const val PATH_EXPRESSION = "/__user-prompts/web"
    }
}
