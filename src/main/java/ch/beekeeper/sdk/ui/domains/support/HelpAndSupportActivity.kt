/*
 * Wraps HelpAndSupportFragment in an activity that injects its dependencies through the UI
 * activity subcomponent and opts into the modern style.
 */
package ch.beekeeper.sdk.ui.domains.support

import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

public class HelpAndSupportActivity : BaseFragmentActivity<HelpAndSupportFragment>() {

    protected override val useModernStyle: Boolean = true

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    protected override fun buildFragment(): HelpAndSupportFragment {
        return HelpAndSupportFragment.Builder().build()
    }

    /**
     * Launch intents built here target HelpAndSupportActivity through the shared
     * ActivityIntentBuilder.
     */
    public class IntentBuilder :
        ActivityIntentBuilder(HelpAndSupportActivity::class.java)
}
