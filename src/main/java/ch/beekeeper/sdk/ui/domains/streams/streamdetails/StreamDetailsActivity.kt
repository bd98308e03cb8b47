/*
 * Hosts a StreamDetailsFragment for a single stream. IntentBuilder stores the stream id in the
 * launch intent as an extra, the activity reads it back lazily through bindExtra, and
 * buildFragment passes it to the fragment's Builder.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails

import android.os.Bundle
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

class StreamDetailsActivity : BaseFragmentActivity<StreamDetailsFragment>() {

    companion object {
        private const val EXTRA_STREAM_ID =
            "ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity.streamId"
    }

    class IntentBuilder(streamId: Int) :
        ActivityIntentBuilder(StreamDetailsActivity::class.java) {
        init {
            intent.putExtra(EXTRA_STREAM_ID, streamId)
        }
    }

    private val streamId: Int by bindExtra(EXTRA_STREAM_ID)

    override val layoutResource: Int = R.layout.stream_details_activity
    override val retainFragment: Boolean = false

    override fun inject() {
        provideUIActivitySubcomponent(this).inject(this)
    }

    override fun buildFragment(): StreamDetailsFragment {
        return StreamDetailsFragment.Builder(streamId).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs after super.onCreate, so the cleared title and the disabled toolbar shadow take
        // effect on top of whatever the base activity sets up.
        super.onCreate(savedInstanceState)
        title = ""
        setToolbarShadow(false)
    }
}
