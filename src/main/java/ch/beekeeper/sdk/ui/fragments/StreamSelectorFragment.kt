/*
 * Shows a list of streams for the user to pick from and reports the picked stream id through
 * OnSelectListener. The Builder writes title and flag options into the arguments Bundle, and
 * delegates read them back. onCreate builds the adapter and the loader and watches both the stream
 * list and the loading indicator. onViewCreated then attaches that adapter to the RecyclerView and
 * sets the title, so onCreate must run first because adapter and streamsLoader are lateinit.
 * Analytics events fire only when badges are shown.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.analytics.domains.StreamPickerAnalytics
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter
import ch.beekeeper.sdk.ui.controllers.StreamController
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.utils.DataLoader
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.addItemDividers
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgument
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.scrollToTop
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import io.reactivex.Completable
import javax.inject.Inject
import kotterknife.bindView

/**
 * This fragment represents a list of streams to choose from.
 */
class StreamSelectorFragment : BaseFragment() {

    private val progressView: ThemedSmoothProgressBar by bindView(R.id.progress_bar)

    private val streamsList: RecyclerView by bindView(R.id.items_list)

    private val titleArgument: String? by bindOptionalArgument(ARG_TITLE)
    private val showBadges: Boolean by bindArgument(ARG_SHOW_BADGES, false)
    private val showChevrons: Boolean by bindArgument(ARG_SHOW_CHEVRONS, false)
    private val excludeReadonly: Boolean by bindArgument(ARG_EXCLUDE_READONLY, false)

    /**
     * The controller is owned by destroyer, so it is released with the fragment; context!! throws
     * if this is first read before the fragment is attached.
     */
    private val streamController: StreamController by lazy {
        destroyer.own(StreamController(context!!))
    }

    /**
     * This is read once, so excludeReadonly picks writable-only streams or all streams for the
     * life of the fragment.
     */
    private val streams: ListData<StreamRealmModel> by lazy {
        if (excludeReadonly) streamController.getWritableStreams() else streamController.getStreams()
    }

    override val screenName: String? = SCREEN_NAME

    override val layoutResource = R.layout.base_list_with_toolbar_fragment

    override val hasLargeTitleToolbar = true

    @Inject
    lateinit var streamPickerAnalytics: StreamPickerAnalytics

    private lateinit var adapter: StreamSelectionAdapter

    private lateinit var streamsLoader: DataLoader

    var onSelectListener: OnSelectListener? = null

    override fun inject() {
        provideUIFragmentSubcomponent(requireContext()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is owned by restarter, so it is torn down along with the other
        // restarter-owned bindings below.
        adapter = restarter.own(
            StreamSelectionAdapter(
                context = context!!,
                glide = glide,
                showBadges = showBadges,
                showChevrons = showChevrons
            )
        )
        adapter.items = streams
        adapter.streamClickedListener = { stream -> selectStreamAndClose(stream.id) }

        setupStreamsLoading()

        // This runs on every change of streams: it refreshes the spinner, and whenever the list
        // then holds exactly one stream, it reports that stream.
        restarter.own(RestarterUtil.attach(streams) {
            updateLoading()
            // A single available stream is selected right away
            if (streams.count == 1) {
                selectStreamAndClose(streams.get(0).id)
            }
        })
        restarter.own(RestarterUtil.attach(loadingIndicator.onChanged) { updateLoading() })

        if (shouldTrack()) {
            streamPickerAnalytics.trackStreamPickerOpened()
        }
    }

    fun reloadStreams() {
        streamsLoader.load()
    }

    private fun setupStreamsLoading() {
        // DataLoader passes an Int into the lambda; any value above zero makes the load silent, so
        // for example 0 shows errors and 1 suppresses them.
        streamsLoader = DataLoader(context!!) { loadStreams(it > 0) }
        restarter.own(streamsLoader)
    }

    private fun updateLoading() {
        // The spinner shows only while loading with no rows yet; cached rows hide it even while an
        // update runs.
        if (loadingIndicator.isInProgress && streams.isEmpty) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * This only tracks the choice and notifies the listener; with no listener set, the id is
     * dropped.
     */
    private fun selectStreamAndClose(streamId: Int) {
        if (shouldTrack()) {
            streamPickerAnalytics.trackStreamPickerStreamSelected()
        }

        onSelectListener?.onStreamSelected(streamId)
    }

    override fun handleBackPressed(): Boolean {
        if (shouldTrack()) {
            streamPickerAnalytics.trackStreamPickerCanceled()
        }

        return super.handleBackPressed()
    }

    /**
     * Tracking is tied to showBadges, so pickers opened without badges send no analytics.
     */
    private fun shouldTrack(): Boolean {
        return showBadges
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateTitle()
        attachLoadingIndicator()

        NPALinearLayoutManager(context!!).also { layoutManager ->
            streamsList.layoutManager = layoutManager
            streamsList.addItemDividers(layoutManager.orientation)
        }
        streamsList.adapter = adapter
        // Only the top padding is replaced, with the 8dp dimension; the other sides keep their
        // current values.
        streamsList.setPadding(
            streamsList.paddingLeft,
            dimen(R.dimen.material_std_dim_8dp),
            streamsList.paddingRight,
            streamsList.paddingBottom
        )
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.stream_selector_fragment)
        // The search button is visible only when the external search feature flag is on.
        menu.findItem(R.id.menubtn_search).setVisible(featureFlags.isExternalSearchEnabled)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A search tap is consumed here; every other item goes to the base class.
        if (item.itemId == R.id.menubtn_search) {
            openSearch()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun openSearch() {
        LinkHandler.handle(context!!, UrlRepository.searchUrl(UrlRepository.SearchScope.POST))
    }

    private fun updateTitle() {
        val titleText = titleArgument
        // A null or empty title hides the app bar entirely; appBar!! throws if the layout has no
        // app bar.
        if (titleText.isNullOrEmpty()) {
            appBar!!.setVisible(false)
        } else {
            appBar!!.setVisible(true)
            setTitle(titleText)
        }
    }

    private fun attachLoadingIndicator(): Destroyable {
        // The binding is owned by destroyer so that it is released with the fragment.
        return destroyer.own(progressView.attachLoadingIndicator(loadingIndicator))
    }

    private fun loadStreams(silent: Boolean): Completable {
        // The update is wrapped in onTrue on shouldUpdate's result. ignoreElement turns the update
        // into a Completable. doOnError only observes a failure, so the error still reaches the
        // subscriber even when it is silent.
        return streamController.shouldUpdate(streams).onTrue {
            streamController.update(streams).ignoreElement()
                .bindLoadingIndicator(loadingIndicator)
                .doOnError { throwable ->
                    if (!silent) {
                        errorHandler.handle(throwable, R.string.error_failed_to_load_streams)
                    }
                }
        }
    }

    fun scrollListToTop() {
        // The list scrolls only while the fragment is resumed, so nothing happens when the
        // fragment is not on screen.
        if (isResumed) {
            streamsList.scrollToTop(true)
        }
    }

    interface OnSelectListener {
        fun onStreamSelected(streamId: Int)
    }

    /**
     * Each setter returns the builder for chaining. Any flag left unset reads as false through the
     * bindArgument defaults, and an unset title hides the app bar.
     */
    class Builder : FragmentBuilder<StreamSelectorFragment> {
        private val arguments = Bundle()

        fun title(title: String) = apply {
            arguments.putString(ARG_TITLE, title)
        }

        fun showBadges(showBadges: Boolean) = apply {
            arguments.putBoolean(ARG_SHOW_BADGES, showBadges)
        }

        fun showChevrons(showChevrons: Boolean) = apply {
            arguments.putBoolean(ARG_SHOW_CHEVRONS, showChevrons)
        }

        fun excludeReadonly(excludeReadonly: Boolean) = apply {
            arguments.putBoolean(ARG_EXCLUDE_READONLY, excludeReadonly)
        }

        override fun build(): StreamSelectorFragment {
            return StreamSelectorFragment().also {
                it.arguments = arguments
            }
        }
    }

    companion object {

        /**
         * This value is exposed as screenName for the screen this fragment shows.
         */
        const val SCREEN_NAME = "StreamList"

        private const val ARG_TITLE = "title"
        private const val ARG_SHOW_BADGES = "show_badges"
        private const val ARG_SHOW_CHEVRONS = "show_chevrons"
        private const val ARG_EXCLUDE_READONLY = "exclude_readonly"

    }
}
