/*
 * Post action list dialog for the post detail activity. It routes snackbars, activity launches and
 * blocking binding through the activity held by the base class, with that activity's request
 * codes. Each override does nothing when the activity is null.
 */
package ch.beekeeper.sdk.ui.dialogs

import android.app.Activity
import android.content.Intent

import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.startActivity

import io.reactivex.Completable

@Deprecated("This should be moved into the Post product domain and refactored into one or more use cases or integrated into a view model")
class StreamPostActivityActionListDialog(
    baseActivity: BaseActivity,
    postId: Int,
    loadingIndicator: LoadingIndicator,
    stream: () -> StreamRealmModel?,
) : PostActionListDialog(baseActivity, postId, loadingIndicator, stream) {

    override fun getActivityRequestMovePost() = StreamPostActivity.REQUEST_MOVE_POST

    override fun getActivityRequestDuplicatePost() = StreamPostActivity.REQUEST_DUPLICATE_POST

    /**
     * A deletion closes the detail screen. The activity returns RESULT_OK with the intent from
     * ResultIntentBuilder to its caller and then finishes.
     */
    override fun onPostDeleted() {
        activity
            ?.run {
                setResult(Activity.RESULT_OK, StreamPostActivity.ResultIntentBuilder.build())
                finish()
            }
    }

    override fun showSnackbar(stringId: Int) {
        activity?.showSnackbar(stringId)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        activity?.let { intent.startActivity(it, requestCode) }
    }

    override fun Completable.bindBlocking(): Completable? {
        // Returns null when there is no activity, so the caller gets no Completable to run.
        return activity?.let { this.bindBlocking(it) }
    }
}
