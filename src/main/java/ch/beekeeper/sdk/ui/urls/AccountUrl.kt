/*
 * Routes the /account path to the account screen, starting its activity from the given context
 * when executed.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.domains.account.AccountActivity

internal class AccountUrl(result: MatchResult) : MatchedInternalUrl(result) {

    companion object {

        const val PATH_EXPRESSION = "/account"
    }

    override fun execute(context: Context) {
        AccountActivity.IntentBuilder().startActivity(context)
    }
}
