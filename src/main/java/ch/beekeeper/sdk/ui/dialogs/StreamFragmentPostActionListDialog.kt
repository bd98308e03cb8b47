/*
 * Post action list dialog for a stream fragment. Snackbars, activity launches and blocking
 * Completable binding all go through the fragment, and move or duplicate results use the
 * fragment's own request codes. The fragment is held weakly and used only while it is operational,
 * so each override does nothing once it is not.
 */
package ch.beekeeper.sdk.ui.dialogs

import android.content.Intent

import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.StreamFragment
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.isOperational
import ch.beekeeper.sdk.ui.utils.extensions.startActivity

import io.reactivex.Completable

import java.lang.ref.WeakReference

@Deprecated("This should be moved into the Post product domain and refactored into one or more use cases or integrated into a view model")
class StreamFragmentPostActionListDialog(
    baseFragment: BaseFragment,
    baseActivity: BaseActivity,
    postId: Int,
    loadingIndicator: LoadingIndicator,
    stream: () -> StreamRealmModel?,
) : PostActionListDialog(baseActivity, postId, loadingIndicator, stream) {

    /**
     * A weak reference keeps this dialog from holding the fragment in memory after the fragment is
     * gone.
     */
    private val fragmentReference = WeakReference(baseFragment)

    private val fragment: BaseFragment?
        get() {
            val fragment = fragmentReference.get()
            // Yields null unless isOperational holds, so callers skip work on a fragment that
            // can't be used.
            return if (!fragment.isOperational) null else fragment
        }

    /**
     * These request codes let the fragment tell which returning result belongs to a move and which
     * to a duplicate.
     */
    override fun getActivityRequestMovePost() = StreamFragment.REQUEST_MOVE_POST

    override fun getActivityRequestDuplicatePost() = StreamFragment.REQUEST_DUPLICATE_POST

    /**
     * The fragment stays open after a deletion; the user only sees a snackbar.
     */
    override fun onPostDeleted() {
        showSnackbar(R.string.message_post_deleted)
    }

    override fun showSnackbar(stringId: Int) {
        fragment?.showSnackbar(stringId)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        fragment?.let { intent.startActivity(it, requestCode) }
    }

    override fun Completable.bindBlocking(): Completable? {
        // Returns null when no usable fragment exists, so the caller gets no Completable to run.
        return fragment?.let { this.bindBlocking(it) }
    }
}
