/*
 * Shows one stream inside a tab. The stream id comes from the arguments. The toolbar title follows
 * the stream's stored record, and the stream's posts are hosted in a child fragment. The record is
 * loaded lazily through a StreamController handed to destroyer, and the title observer is attached
 * through restarter in onCreate. The menu opens the stream's details or the search, and a
 * reselected tab is passed on to the child.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.StreamController
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

/**
 * The feed of one stream inside a tab: a toolbar with the stream's name and its actions (details,
 * search) above the stream's posts ([StreamFragment]).
 */
class StreamWrapperFragment : BaseFragment(), TabKeepAlive, TabReselectedListener {

    override val layoutResource: Int = R.layout.stream_wrapper_fragment

    private val streamId: Int by bindArgument(ARG_STREAM_ID)

    /**
     * Lazy, so requireContext is only called on first use, which is the attach in onCreate, after
     * the fragment has a context.
     */
    private val streamController by lazy { destroyer.own(StreamController(requireContext())) }
    private val streamData: SingleItemData<StreamRealmModel> by lazy { streamController.getStream(streamId) }

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title changes only once the item is loaded and has a name; a null item or name
        // leaves the current title as it is.
        restarter.own(RestarterUtil.attach(streamData) { streamData.item?.name?.let { setTitle(it) } })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the fragment manager restores the child itself, so adding only into an
        // empty container keeps the restored StreamFragment instead of replacing it with a fresh
        // one.
        if (childFragmentManager.findFragmentById(R.id.stream_container) == null) {
            // commitNow adds the child at once, so findFragmentById (e.g. in onTabReselected) sees
            // it straight after.
            childFragmentManager.beginTransaction()
                .replace(R.id.stream_container, StreamFragment.Builder(streamId).build())
                .commitNow()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        // The feature flag picks between two menu resources; only the one chosen here has the
        // search item.
        val menuRes = if (featureFlags.isExternalSearchEnabled) {
            R.menu.stream_wrapper_fragment_with_search
        } else {
            R.menu.stream_wrapper_fragment
        }
        inflateMenu(menu, menuRes)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menubtn_stream_details -> {
            StreamDetailsActivity.IntentBuilder(streamId).startActivity(requireContext())
            true
        }
        R.id.menubtn_search -> {
            LinkHandler.handle(requireContext(), UrlRepository.searchUrl(UrlRepository.SearchScope.POST))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * If the child is missing or doesn't implement TabReselectedListener, the safe cast yields
     * null and nothing happens.
     */
    override fun onTabReselected() {
        (childFragmentManager.findFragmentById(R.id.stream_container) as? TabReselectedListener)?.onTabReselected()
    }

    /**
     * The stream id goes into the arguments bundle, so it survives recreation and is read back by
     * bindArgument.
     */
    class Builder(streamId: Int) : FragmentBuilder<StreamWrapperFragment> {
        private val arguments = Bundle().apply { putInt(ARG_STREAM_ID, streamId) }

        override fun build() = StreamWrapperFragment().apply { arguments = this@Builder.arguments }
    }

    companion object {
        private const val ARG_STREAM_ID = "stream_id"
    }
}
