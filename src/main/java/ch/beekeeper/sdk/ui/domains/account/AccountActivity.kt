/*
 * Hosts the account screen as the AccountFragment from buildFragment, injects itself through the
 * UI activity subcomponent and sets an almost-white navigation bar color.
 */
package ch.beekeeper.sdk.ui.domains.account

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.color

internal class AccountActivity : BaseFragmentActivity<AccountFragment>() {

    override fun inject() {
        provideUIActivitySubcomponent()
            .inject(this)
    }

    /**
     * Creates a new fragment with no arguments on each call.
     */
    override fun buildFragment(): AccountFragment {
        return AccountFragment.Builder()
            .build()
    }

    override fun updateOfflineIndicator(visible: Boolean) {
        // No offline indicator is displayed on this screen
    }

    override val navigationBarColor: Int
        get() = color(R.color.background_almost_white)

    /**
     * Builds intents that start this activity.
     */
    internal class IntentBuilder : ActivityIntentBuilder(AccountActivity::class.java)
}
