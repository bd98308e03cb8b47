/*
 * Lets the user pick a stream and returns its id. The IntentBuilder methods write options into the
 * intent. The bindExtra fields read them back with defaults: title "", badges true, chevrons
 * false, excludeReadonly false. buildFragment passes these options on to the fragment. In onCreate
 * the activity registers itself as the fragment's select listener, and a selection ends the
 * activity with RESULT_OK.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Intent
import android.os.Bundle
import ch.beekeeper.sdk.ui.fragments.StreamSelectorFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Lets the user pick a stream (e.g. to share content into a new post of it). The picked stream's
 * id comes back as the result, under [EXTRA_SELECTED_STREAM_ID].
 */
class StreamSelectorActivity : BaseFragmentActivity<StreamSelectorFragment>(), StreamSelectorFragment.OnSelectListener {

    /**
     * Each default applies when the caller did not call the matching builder method.
     */
    private val title by bindExtra(EXTRA_TITLE, "")
    private val showBadges by bindExtra(EXTRA_BADGES, true)
    private val showChevrons by bindExtra(EXTRA_CHEVRONS, false)
    private val excludeReadonly by bindExtra(EXTRA_EXCLUDE_READONLY, false)

    /**
     * A layout without a toolbar; the title goes to the fragment instead.
     */
    override val layoutResource: Int = ch.beekeeper.sdk.ui.R.layout.fragment_activity_without_toolbar

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on every creation, so each new activity instance becomes the listener; if fragment
        // is null, no listener is set and selections do not reach this activity.
        fragment?.onSelectListener = this
    }

    override fun buildFragment(): StreamSelectorFragment =
        StreamSelectorFragment.Builder()
            .title(title)
            .showBadges(showBadges)
            .showChevrons(showChevrons)
            .excludeReadonly(excludeReadonly)
            .build()

    /**
     * The id is an Int extra, so the caller reads it back as an Int under
     * EXTRA_SELECTED_STREAM_ID.
     */
    override fun onStreamSelected(streamId: Int) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_SELECTED_STREAM_ID, streamId))
        finish()
    }

    class IntentBuilder : ActivityIntentBuilder(StreamSelectorActivity::class.java) {

        /**
         * Each method returns the builder itself, so calls chain.
         */
        fun title(title: String) = apply { intent.putExtra(EXTRA_TITLE, title) }

        fun badges(showBadges: Boolean) = apply { intent.putExtra(EXTRA_BADGES, showBadges) }

        fun chevrons(showChevrons: Boolean) = apply { intent.putExtra(EXTRA_CHEVRONS, showChevrons) }

        fun excludeReadonly(excludeReadonly: Boolean) = apply { intent.putExtra(EXTRA_EXCLUDE_READONLY, excludeReadonly) }
    }

    companion object {
        /**
         * Public so the caller can read the result; the other keys stay private to the intent
         * builder.
         */
        const val EXTRA_SELECTED_STREAM_ID = "ch.beekeeper.sdk.ui.activities.StreamSelectorActivity.selectedStreamId"

        private const val EXTRA_TITLE = "ch.beekeeper.sdk.ui.activities.StreamSelectorActivity.title"
        private const val EXTRA_BADGES = "ch.beekeeper.sdk.ui.activities.StreamSelectorActivity.badges"
        private const val EXTRA_CHEVRONS = "ch.beekeeper.sdk.ui.activities.StreamSelectorActivity.chevrons"
        private const val EXTRA_EXCLUDE_READONLY = "ch.beekeeper.sdk.ui.activities.StreamSelectorActivity.excludeReadonly"
    }
}
