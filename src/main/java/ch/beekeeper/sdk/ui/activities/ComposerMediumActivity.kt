/*
 * Hosts a ComposerMediumFragment for a single medium. IntentBuilder stores the medium's id as an
 * extra, mediumId reads it back through bindExtra, and buildFragment passes it to the fragment's
 * Builder. onCreate clears the window title after the base setup has run.
 */
package ch.beekeeper.sdk.ui.activities

import android.os.Bundle
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.ui.fragments.ComposerMediumFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

internal class ComposerMediumActivity : BaseFragmentActivity<ComposerMediumFragment>() {

    companion object {

        const val EXTRA_MEDIUM_ID = "ch.beekeeper.sdk.ui.activities.ComposerMediumActivity.id"
        const val REQUEST_VIEW_MEDIA = 71
    }

    class IntentBuilder(medium: MediumRealmModel) : ActivityIntentBuilder(ComposerMediumActivity::class.java) {

        init {
            // Only the id travels in the intent, not the model, and bindExtra reads it back as
            // Int, so the extra must be stored as an int.
            intent.putExtra(EXTRA_MEDIUM_ID, medium.id)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Properties
    ///////////////////////////////////////////////////////////////////////////

    private val mediumId: Int by bindExtra(EXTRA_MEDIUM_ID)

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun inject() {
        provideUIActivitySubcomponent()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // It is set after super.onCreate, so the empty title is what remains once the base class
        // setup has finished.
        title = ""
    }

    override fun buildFragment(): ComposerMediumFragment =
        ComposerMediumFragment.Builder(mediumId)
            .build()
}
