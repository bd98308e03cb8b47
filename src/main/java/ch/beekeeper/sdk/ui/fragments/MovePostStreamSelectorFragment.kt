/*
 * Shows the streams a post can be moved to, lets the user pick one and, on confirm, moves the post
 * and closes with the destination stream's name as its result. The destination list is one lazily
 * loaded object from PostController, shared by the adapter, the loading check and the refresh
 * logic. The picked stream lives only in the view model's selectedStream. Observing it drives both
 * the adapter highlight and the confirm button's visibility. A DataLoader refreshes the
 * destinations, and a full-screen spinner appears only while a load runs and the list is still
 * empty.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter
import ch.beekeeper.sdk.ui.controllers.PostController
import ch.beekeeper.sdk.ui.utils.DataLoader
import ch.beekeeper.sdk.ui.utils.extensions.addItemDividers
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindViewModelOf
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import ch.beekeeper.sdk.ui.viewmodels.MovePostStreamSelectorViewModel

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import kotterknife.bindView

internal class MovePostStreamSelectorFragment : BaseFragment() {

    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    private val streamsList: RecyclerView by bindView(R.id.streams_list)
    private val adminSubHeader: TextView by bindView(R.id.sub_header_admin_text)

    private val viewModelPost: MovePostStreamSelectorViewModel by bindViewModelOf(MovePostStreamSelectorViewModel::class.java)

    private val postId: Int by bindArgument(ARG_POST_ID)

    /**
     * Read from the view model on every access, so it stays null until the user taps a stream.
     */
    private val selectedStream: StreamRealmModel?
        get() = viewModelPost.selectedStream.value

    /**
     * Defaults to false when the builder never set the flag.
     */
    private val isAdminAction: Boolean by bindArgument(ARG_IS_ADMIN_ACTION, false)

    /**
     * Built on first use with context!!, so it must not be touched before the fragment is
     * attached; destroyer owns its lifetime.
     */
    private val postController by lazy { destroyer.own(PostController(context!!)) }

    /**
     * This one instance is handed to the adapter, to RestarterUtil.attach, and to
     * shouldUpdate/update, so a refresh of it reaches all three.
     */
    private val streams by lazy { postController.getMoveDestinationsForPost(postId) }

    private val postData by lazy { postController.getPost(postId) }

    private lateinit var adapter: StreamSelectionAdapter

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter's own selection is off; the highlight comes only from selectedStreamId, set
        // by the view model observer below.
        adapter = restarter.own(
            StreamSelectionAdapter(
                context = context!!,
                glide = glide,
                allowSelection = false,
                thumbnailVisible = false
            )
        )
        adapter.setItems(streams)
        adapter.streamClickedListener = { viewModelPost.selectedStream.value = it }

        // Loads whose counter is above zero are silent: with it = 0 a failure is shown to the
        // user, with it = 1 it is not.
        restarter.own(
            DataLoader(context!!) { loadMovePostDestinationStreams(silent = it > 0) }
        )
        // Both a change in the stream list and a change in loading state recompute the spinner.
        restarter.own(RestarterUtil.attach(streams) { updateLoading() })
        restarter.own(RestarterUtil.attach(loadingIndicator.onChanged) { updateLoading() })

        // Each selection change updates the highlight and rebuilds the menu, so the confirm button
        // shows up once a stream is picked.
        viewModelPost.selectedStream.observe(this) {
            adapter.selectedStreamId = it?.id

            invalidateOptionsMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.toolbar_confirm_button)
        menu.findItem(R.id.menubtn_confirm_action).isVisible = selectedStream != null
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menubtn_confirm_action) {
            onConfirmMovePostButtonClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun onConfirmMovePostButtonClicked() {
        // If the post cannot be found, the screen closes without moving anything.
        val post = postData.item?.detachFromRealm() ?: run {
            finish()
            return
        }

        // With no stream selected, tapping confirm does nothing.
        selectedStream?.let { stream ->
            postController
                .movePost(postId, stream.id)
                .bindBlocking(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The name is read from selectedStream again when the move succeeds, and is
                    // returned under a key named after the activity.
                    val data = Intent()
                        .putExtra(
                            "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity.movedToStreamName",
                            selectedStream!!.name
                        )

                    setResult(Activity.RESULT_OK, data)

                    streamsAnalytics.trackPostMoved(post = post)

                    finish()
                }, {
                    // On failure the spinner is hidden and an error shown, but the screen stays
                    // open so the user can pick again.
                    hideLoading()
                    errorHandler.handleActionError(it, R.string.error_moving_post_failed)
                    logException(it)
                })
                .ownedBy(destroyer)
        }
    }

    /**
     * Fetches only when shouldUpdate emits true. doOnError reports without catching, so the error
     * still reaches the caller.
     */
    private fun loadMovePostDestinationStreams(silent: Boolean): Completable {
        return postController
            .shouldUpdate(streams)
            .onTrue {
                postController
                    .update(streams)
                    .ignoreElement()
                    .bindLoadingIndicator(loadingIndicator)
                    .doOnError { if (!silent) errorHandler.handle(it, R.string.error_fetching_destination_streams_failed) }
            }
    }

    private fun updateLoading() {
        // With cached streams a refresh keeps the list visible and shows no spinner; only an empty
        // list plus an active load shows it.
        if (loadingIndicator.isInProgress && streams.isEmpty) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    override val layoutResource = R.layout.move_post_stream_selector_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter made in onCreate is attached again to each new view, so selection and data
        // outlive view recreation.
        val layoutManager = NPALinearLayoutManager(context!!)
        streamsList.apply {
            this.layoutManager = layoutManager
            addItemDividers(layoutManager.orientation)
            // Qualified because inside apply the bare name would refer to the RecyclerView's own
            // adapter property.
            adapter = this@MovePostStreamSelectorFragment.adapter
        }

        adminSubHeader.setVisible(isAdminAction)
    }

    class Builder(
        postId: Int
    ) : FragmentBuilder<MovePostStreamSelectorFragment> {
        /**
         * The post id is always stored. The admin flag is stored only if isAdminAction is called.
         */
        private val arguments = Bundle().also { args ->
            args.putInt(ARG_POST_ID, postId)
        }

        fun isAdminAction(isAdminAction: Boolean) = apply {
            arguments.putBoolean(ARG_IS_ADMIN_ACTION, isAdminAction)
        }

        override fun build(): MovePostStreamSelectorFragment {
            return MovePostStreamSelectorFragment().apply { arguments = this@Builder.arguments }
        }
    }

    companion object {
        private const val ARG_POST_ID =
            "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorFragment.postId"
        private const val ARG_IS_ADMIN_ACTION =
            "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorFragment.isAdminAction"
    }
}
