/*
 * Shows one stream in a StreamFragment, optionally narrowed to a filter label, and keeps the
 * toolbar title and floating button in step with the stream's data. The stream is fetched lazily
 * through a StreamController owned by the destroyer. A RestarterUtil callback on that data
 * refreshes the title and button. A separate change listener waits until the stream is present and
 * loaded, then opens the post composer if the launch asked for it. New intents reaching this
 * instance are compared with the current stream id and label to decide between relaunching and
 * just opening the composer; IntentBuilder assembles the extras read here.
 */
package ch.beekeeper.sdk.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.StreamController
import ch.beekeeper.sdk.ui.customviews.ThemedFloatingActionButton
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorActivity
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity
import ch.beekeeper.sdk.ui.fragments.StreamFragment
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import io.realm.OrderedCollectionChangeSet
import kotterknife.bindView

class StreamActivity : BaseFragmentActivity<StreamFragment>() {

    companion object {
        private const val EXTRA_STREAM_ID = "ch.beekeeper.sdk.ui.activities.StreamActivity.streamId"
        private const val EXTRA_FILTER_LABEL = "ch.beekeeper.sdk.ui.activities.StreamActivity.filterLabel"
        private const val EXTRA_OPEN_POST_COMPOSER = "ch.beekeeper.sdk.ui.activities.StreamActivity.openPostComposer"
        const val REQUEST_CREATED_POST = 1
    }

    /**
     * Read without a default, unlike the two extras below, so callers must supply it;
     * IntentBuilder always does.
     */
    private val streamId by bindExtra<Int>(EXTRA_STREAM_ID)
    /**
     * An empty label means the unfiltered stream; every isEmpty check below relies on that.
     */
    private val filterLabel by bindExtra(EXTRA_FILTER_LABEL, "")
    private val openPostComposerWhenReady by bindExtra(EXTRA_OPEN_POST_COMPOSER, false)

    private val streamController: StreamController by lazy { destroyer.own(StreamController(context)) }
    private val streamData: SingleItemData<StreamRealmModel> by lazy { streamController.getStream(streamId) }
    /**
     * Held in a field so the very same lambda instance can be removed later; passing a fresh
     * lambda to removeChangeListener would not match the registered one.
     */
    private val streamDataListener = { _: OrderedCollectionChangeSet? -> onStreamDataChanged() }

    private val floatingActionButton: ThemedFloatingActionButton by bindView(R.id.floating_action_button)

    override val layoutResource = R.layout.stream_activity
    override val hasLargeTitleToolbar = true

    override fun inject() = provideUIActivitySubcomponent(this).inject(this)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // No extras at all keeps the current screen. Extras without the id read as 0 through
        // Bundle.getInt, which then counts as a different stream.
        val newStreamId = intent.extras?.getInt(EXTRA_STREAM_ID) ?: return
        val newFilterLabel = intent.extras?.getString(EXTRA_FILTER_LABEL) ?: ""
        val newOpenPostComposer = intent.extras?.getBoolean(EXTRA_OPEN_POST_COMPOSER) ?: false

        // Example: current stream 5 unfiltered, new intent for stream 5 with label "news" takes
        // the first branch. Current label "news" and new label "events", or new label "", takes
        // the second. An identical label falls through to the composer check.
        if (newStreamId == this.streamId) {
            if(this.filterLabel.isEmpty() && newFilterLabel.isNotEmpty()) {
                // Reload fragment to show filter which was just selected.
                intent.flags = 0
                startActivity(intent)
            } else if (this.filterLabel.isNotEmpty() && this.filterLabel != newFilterLabel) {
                // User selected another filter label.
                finish()
                startActivity(intent)
            } else if (newOpenPostComposer) {
                openPostComposer()
            }
        } else {
            // A different stream replaces this instance entirely.
            finish()
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restarter.own(RestarterUtil.attach(streamData) {
            updateTitle()
            updateFloatingActionButton()
        })

        streamData.addChangeListener(streamDataListener)
        // Covers the case where the data never becomes loaded before destruction, since
        // onStreamDataChanged only removes the listener once loading completes.
        destroyer.own {
            streamData.removeChangeListener(streamDataListener)
        }
    }

    override fun buildFragment(): StreamFragment = StreamFragment.Builder(streamId).filterLabel(filterLabel).build()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Filtered views get no menu, so stream details and search are offered only on the
        // unfiltered stream.
        if (filterLabel.isNotEmpty()) return false
        val menuResId = if (featureFlags.isExternalSearchEnabled) R.menu.stream_wrapper_fragment_with_search else R.menu.stream_wrapper_fragment
        inflateMenu(menu, menuResId)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menubtn_stream_details -> showStreamDetails()
            R.id.menubtn_search -> openSearch()
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun updateTitle() {
        // The label wins over the stream name, and the generic title is used until an item exists.
        title = when {
            filterLabel.isNotEmpty() -> StringFormatter.format(getString(R.string.title_stream_filtered_by_label), filterLabel)
            streamData.hasItem() -> streamData.item?.name
            else -> getText(R.string.title_streams)
        }
    }

    private fun updateFloatingActionButton() {
        // The add icon appears only for a writable, unfiltered stream. The click listener is set
        // either way, but openPostComposer re-checks writability.
        if (streamData.item?.isWritable == true && filterLabel.isEmpty()) {
            floatingActionButton.setImageResource(R.drawable.ic_add_bold)
        } else {
            floatingActionButton.clear()
        }

        floatingActionButton.setOnClickListener {
            openPostComposer()
        }
    }

    private fun onStreamDataChanged() {
        // Both conditions must hold. Removing the listener here makes the automatic composer
        // opening run at most once.
        if (streamData.hasItem() && streamData.isLoaded) {
            streamData.removeChangeListener(streamDataListener)

            // Skipped when isRecreated is true.
            if (!isRecreated && openPostComposerWhenReady) {
                openPostComposer()
            }
        }
    }

    private fun openPostComposer() {
        if (streamData.item?.isWritable == true) {
            // The editor's result returns through onActivityResult under REQUEST_CREATED_POST.
            PostEditorActivity.IntentBuilder(streamData.item!!.id).startActivity(this, REQUEST_CREATED_POST)
        }
    }

    private fun showStreamDetails(): Boolean {
        StreamDetailsActivity.IntentBuilder(streamId).startActivity(this)
        return true
    }

    private fun openSearch(): Boolean {
        LinkHandler.handle(context, UrlRepository.searchUrl(UrlRepository.SearchScope.POST))
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (requestCode == REQUEST_CREATED_POST) {
                // A snackbar appears only when the editor reports that the post went to approval.
                // A missing extra counts as not pending.
                val isPending = data.extras?.getBoolean("ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorActivity.isPending") ?: false
                if (isPending) {
                    showSnackbar(getString(R.string.message_sent_post_to_approval))
                }
            }
        }
    }

    class IntentBuilder(streamId: Int) : ActivityIntentBuilder(StreamActivity::class.java) {

        init {
            // Single top lets a launch for the instance already on top reach onNewIntent instead
            // of creating another one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra(EXTRA_STREAM_ID, streamId)
        }

        fun filterLabel(filterLabel: String?): IntentBuilder = apply {
            intent.putExtra(EXTRA_FILTER_LABEL, filterLabel)
        }

        fun openPostComposer(openPostComposer: Boolean): IntentBuilder = apply {
            intent.putExtra(EXTRA_OPEN_POST_COMPOSER, openPostComposer)
        }
    }
}
