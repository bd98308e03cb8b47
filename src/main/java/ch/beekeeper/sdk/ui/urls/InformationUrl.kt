/*
 * Routes /information to the information screen, starting its activity from the given context when
 * executed.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.domains.information.InformationActivity

internal class InformationUrl(result: MatchResult) : MatchedInternalUrl(result) {

    companion object {

        const val PATH_EXPRESSION = "/information"
    }

    override fun execute(context: Context) {
        InformationActivity.IntentBuilder().startActivity(context)
    }
}
