/*
 * Lists the streams the user can read through BaseListFragment's hooks. The controller, item
 * source and adapter all come from the same lazily created StreamController. Clicking a row starts
 * StreamActivity for that stream id. The title is set once the view exists. A search action is
 * added only when external search is enabled.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.StreamActivity
import ch.beekeeper.sdk.ui.adapters.ListDataAdapter
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter
import ch.beekeeper.sdk.ui.controllers.BaseController
import ch.beekeeper.sdk.ui.controllers.StreamController
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

/**
 * The Streams tab of the home screen: the streams the user can read, with their unread badges.
 * A stream opens its feed ([StreamActivity]); reselecting the tab scrolls back to the top.
 */
class StreamsTabFragment : BaseListFragment<StreamRealmModel>(), TabKeepAlive, TabReselectedListener {

    override val layoutResource: Int = R.layout.base_list_with_toolbar_fragment

    override val screenName: String = SCREEN_NAME

    /**
     * One instance serves both createController and createItems, so the list and its controller
     * share the same source.
     */
    private val streamController by lazy { StreamController(requireContext()) }

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun createController(): BaseController = streamController

    override fun createItems(): ListData<StreamRealmModel> = streamController.getStreams()

    /**
     * Badges and chevrons are switched on for this list; the click listener passes only the
     * stream's id on.
     */
    override fun createAdapter(): ListDataAdapter<StreamRealmModel> =
        StreamSelectionAdapter(
            context = requireContext(),
            glide = glide,
            showBadges = true,
            showChevrons = true,
        ).also { adapter ->
            adapter.streamClickedListener = { stream -> openStream(stream.id) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_streams)
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        // With the flag off no menu is inflated, so the tab shows no actions.
        if (featureFlags.isExternalSearchEnabled) inflateMenu(menu, R.menu.stream_selector_fragment)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than search is handed to the base class unchanged.
        if (item.itemId != R.id.menubtn_search) return super.onOptionsItemSelected(item)
        LinkHandler.handle(requireContext(), UrlRepository.searchUrl(UrlRepository.SearchScope.POST))
        return true
    }

    override fun onTabReselected() {
        // Scrolls smoothly back to the first row instead of jumping there.
        list.smoothScrollToPosition(0)
    }

    private fun openStream(streamId: Int) {
        StreamActivity.IntentBuilder(streamId).startActivity(requireContext())
    }

    class Builder : FragmentBuilder<StreamsTabFragment> {
        override fun build() = StreamsTabFragment()
    }

    companion object {
        const val SCREEN_NAME = "Streams Tab"
    }
}
