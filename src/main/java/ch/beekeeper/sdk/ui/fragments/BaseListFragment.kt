/*
 * Base fragment that shows a paged list of Realm objects in a RecyclerView. Subclasses supply the
 * controller, the ListData and the adapter. onCreate wires the adapter, the data observers and the
 * data loader. onViewCreated attaches the layout manager, endless-scroll paging and the
 * loading-indicator observers. Changes to items or to the loading indicator keep the progress bar,
 * the footer spinner, the empty marker and the optional fast scroller in step. The loader resets
 * the iterator only while the top of the list is visible and shouldUpdate emits true.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.ListDataAdapter
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.adapters.scrolllisteners.EndlessScrollListener
import ch.beekeeper.sdk.ui.controllers.BaseController
import ch.beekeeper.sdk.ui.controllers.DataIterator
import ch.beekeeper.sdk.ui.controllers.DataIteratorWithLoadingIndicator
import ch.beekeeper.sdk.ui.customviews.FastScroller
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.utils.DataLoader
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.firstVisiblePosition
import ch.beekeeper.sdk.ui.utils.extensions.lastVisiblePosition
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

import io.reactivex.Completable
import io.reactivex.Single
import io.realm.RealmObject

import kotterknife.bindView

abstract class BaseListFragment<T : RealmObject> : BaseFragment() {

    companion object {
        private const val FETCH_MORE_THRESHOLD = 10
    }

    private val progressBar: ThemedSmoothProgressBar by bindView(R.id.progress_bar)
    protected val list: RecyclerView by bindView(R.id.items_list)

    /**
     * Built lazily on first use and registered with destroyer, so createController runs at most
     * once per fragment instance.
     */
    private val controller: BaseController by lazy { destroyer.own(createController()) }
    protected val items: ListData<T> by lazy { createItems() }
    /**
     * The first access also forces the controller and items to be created.
     */
    protected val iterator: DataIterator by lazy {
        DataIteratorWithLoadingIndicator(controller, items, loadingIndicator)
    }

    protected open val emptyMarker: View by bindView(R.id.list_empty_marker)
    /**
     * Resolved from the current view each time the view is created. It is null when there is no view or the
     * layout has no fast_scroller.
     */
    private var fastScroller: FastScroller? = null

    override val layoutResource = R.layout.base_list_fragment

    private lateinit var adapter: ListDataAdapter<T>
    protected lateinit var layoutManager: LinearLayoutManager

    /**
     * Return a String resource to show an error when the controller iterator
     * fails to load data.<br/>
     * Return 0 in order to not show the error
     */
    protected open val loadingErrorStringResource: Int = 0

    protected abstract fun createController(): BaseController

    protected abstract fun createItems(): ListData<T>

    protected abstract fun createAdapter(): ListDataAdapter<T>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is created once in onCreate, before any view exists, so onViewCreated only
        // reattaches the same instance to each new RecyclerView.
        adapter = restarter.own(createAdapter())
        adapter.setItems(items)

        // Update empty marker when data changes
        restarter.own(RestarterUtil.attach(items) {
            updateEmptyMarker()
            // Update the fast scroller if necessary
            fastScroller?.apply {
                // The visibility check is posted so that the visible positions are read on a later
                // handler pass, not inside the change callback. The bubble position updates
                // immediately.
                this@BaseListFragment.handler.post { setVisible(shouldShowFastScroller()) }
                updateBubbleHandlePosition()
            }
        })

        // The subclass hooks run after the adapter holds its items and before the data loader is
        // registered.
        setupAdapter()
        setupClickListeners()
        setupDataLoading()
    }

    protected open fun setupAdapter() {
    }

    protected open fun setupClickListeners() {
    }

    private fun setupLoadingIndicator() {
        viewRestarter.own(RestarterUtil.attach(loadingIndicator.onChanged) {
            updateLoadingViews()
        })
        viewRestarter.own(RestarterUtil.attach(items) {
            updateLoadingViews()
        })
    }

    private fun updateLoadingViews() {
        val inProgress = loadingIndicator.isInProgress

        // A non-empty list keeps its rows and shows progress as a footer row. An empty list shows
        // the full progress view with no footer.
        if (inProgress) {
            if (items.isEmpty) {
                showLoading()
                adapter.footerView = null
            } else {
                hideLoading()
                adapter.footerView = createLoadingView()
            }
        } else {
            adapter.footerView = null
            hideLoading()
        }

        updateEmptyMarker()
    }

    private fun createLoadingView(): View {
        return layoutInflater.inflate(R.layout.loading_list_item, list, false)
    }

    private fun updateEmptyMarker() {
        // emptyMarker is bound to the view, so it is read only once a view exists. The items
        // callback from onCreate can fire without one.
        if (isViewCreated) {
            emptyMarker.setVisible(items.isEmpty && !loadingIndicator.isInProgress)
        }
    }

    private fun setupDataLoading() {
        // context!! throws when the fragment is detached. Each load receives its loadIndex from
        // the DataLoader.
        restarter.own(DataLoader(context!!) { loadIndex ->
            if (isListTopVisible()) {
                shouldUpdate().onTrue {
                    iterator.reset().doOnError {
                        // Only the first load reports its error
                        if (loadIndex == 0 && loadingErrorStringResource != 0) {
                            errorHandler.handle(it, loadingErrorStringResource)
                        }
                    }
                }
            } else {
                Completable.complete()
            }
        })
    }

    /**
     * @return [Boolean] that represents if the data loader should call iterator.reset() or not
     */
    protected open fun shouldUpdate(): Single<Boolean> {
        return controller.shouldUpdate(items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new layout manager is made for each view, since a LinearLayoutManager can be attached
        // to only one RecyclerView.
        layoutManager = NPALinearLayoutManager(context!!)
        list.layoutManager = layoutManager
        list.adapter = adapter
        fastScroller = createFastScroller()

        destroyer.own(progressBar.attachLoadingIndicator(loadingIndicator))
        // The scroll listener asks the iterator for more items as the user nears the end, with
        // FETCH_MORE_THRESHOLD as its threshold.
        viewRestarter.own(RestarterUtil.attach(list, destroyer.own(
            EndlessScrollListener(iterator, layoutManager, FETCH_MORE_THRESHOLD)
        )))

        setupLoadingIndicator()
    }

    private fun createFastScroller(): FastScroller? {
        return view?.findViewById<FastScroller>(R.id.fast_scroller)?.apply {
            // Hidden by default
            setVisible(false)
            setRecyclerView(list)
            setBubbleColors(
                colors.link,
                color(R.color.text_low_emphasis_on_dark_background)
            )
            setHandleColor(colors.link)
            (adapter as? FastScroller.Alphabetical)?.let {
                setShowBubble(it.isShowAlphabet)
            }

            // We have the fast scroller, so we hide the system's scrollbar
            list.isVerticalScrollBarEnabled = false
        }
    }

    private fun shouldShowFastScroller(): Boolean {
        // A null position, for example when nothing is laid out, hides the scroller.
        val firstVisiblePosition = layoutManager.firstVisiblePosition ?: return false
        val lastVisiblePosition = layoutManager.lastVisiblePosition ?: return false
        val nbrOfItems = adapter.itemCount

        // Don't show if all items are visible
        return !(firstVisiblePosition == 0 && lastVisiblePosition >= (nbrOfItems - 1))
    }

    /**
     * A null first position, as with an empty list, counts as the top being visible, so refreshes
     * still run.
     */
    private fun isListTopVisible() = (layoutManager.firstVisiblePosition ?: 0) == 0
}
