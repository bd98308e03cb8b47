package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportActivity
import ch.beekeeper.sdk.ui.utils.support.SupportEmailComposer

/**
 * Help and support: tenants on the free plan have no administrators of their own to help them and
 * get the in-app support form; all other users write to their tenant's support address.
 */
class HelpAndSupportUrl(
    result: MatchResult,
    private val supportEmailComposer: SupportEmailComposer,
    private val featureFlags: FeatureFlags,
) : MatchedInternalUrl(result) {

    override fun execute(context: Context) {
        if (featureFlags.isFreemium()) {
            HelpAndSupportActivity.IntentBuilder().startActivity(context)
        } else {
            supportEmailComposer.sendEmailIntent(context)
        }
    }

    companion object {
        const val PATH_EXPRESSION = "/help-and-support"
    }
}
