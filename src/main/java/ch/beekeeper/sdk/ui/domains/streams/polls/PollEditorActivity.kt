/*
 * Hosts PollEditorFragment on a screen that receives a list of poll options packed into a Bundle
 * under EXTRA_OPTIONS. That same bundle is handed unchanged to the fragment's Builder.
 * IntentBuilder is the only way shown to fill the extra, and the fragment reuses it to pack the
 * edited options into its result intent.
 */
package ch.beekeeper.sdk.ui.domains.streams.polls

import android.os.Bundle
import android.view.Menu
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOptionRealmModel
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.domains.streams.utils.PollUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

class PollEditorActivity : BaseFragmentActivity<PollEditorFragment>() {

    override val hasCrossHomeIcon = true

    /**
     * Read lazily from the intent extras; it is first used when the base class asks buildFragment
     * for the fragment.
     */
    private val originalOptionsBundle by bindExtra<Bundle>(EXTRA_OPTIONS)

    class IntentBuilder(options: List<PollOptionRealmModel>) : ActivityIntentBuilder(PollEditorActivity::class.java) {
        init {
            intent.putExtra(EXTRA_OPTIONS, PollUtils.toBundle(options))
        }
    }

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): PollEditorFragment {
        return PollEditorFragment.Builder(originalOptionsBundle).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the options extra is absent, the activity closes right after the base setup has run.
        if (!extras.containsKey(EXTRA_OPTIONS)) {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        inflateMenu(menu, R.menu.poll_editor_activity)
        // Returning true makes the inflated menu visible.
        return true
    }

    companion object {
        const val EXTRA_OPTIONS = "ch.beekeeper.sdk.ui.domains.streams.polls.PollEditorActivity.options"
    }
}
