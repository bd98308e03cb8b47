package ch.beekeeper.sdk.ui.domains.streams.posts.editor

import android.content.Intent
import android.net.Uri

import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityTransitionType
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Hosts [PostEditorFragment]: writes a new post into a stream, or edits one of its posts. A new
 * post can start with a text and files shared from another app.
 */
class PostEditorActivity : BaseFragmentActivity<PostEditorFragment>() {

    private val streamId by bindExtra<Int>(EXTRA_STREAM_ID)
    private val postId by bindOptionalExtra<Int>(EXTRA_POST_ID)
    private val text by bindOptionalExtra<String>(EXTRA_TEXT)
    private val files by bindOptionalExtra<ArrayList<Uri>>(EXTRA_FILE_URIS)

    override val hasCrossHomeIcon = true

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): PostEditorFragment =
        PostEditorFragment.Builder(streamId, postId)
            .text(text)
            .files(files.orEmpty())
            .build()

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.SlideInBottom

    /**
     * The fragment's view model starts the poll editor, the mention picker and the camera from
     * this activity (BaseActivity performs its events), so their results are handed on to it.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        @Suppress("DEPRECATION")
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opens the editor for a new post in the stream; [post] turns it into the editor of that post.
     */
    class IntentBuilder(streamId: Int) : ActivityIntentBuilder(PostEditorActivity::class.java) {
        init {
            intent.putExtra(EXTRA_STREAM_ID, streamId)
        }

        fun post(postId: Int) = apply {
            intent.putExtra(EXTRA_POST_ID, postId)
        }

        fun text(text: String?) = apply {
            intent.putExtra(EXTRA_TEXT, text)
        }

        fun files(files: List<Uri>) = apply {
            intent.putParcelableArrayListExtra(EXTRA_FILE_URIS, ArrayList(files))
        }
    }

    /**
     * The result of a saved post: [isPending] when it waits for a moderator's approval before it
     * shows in the stream.
     */
    class ResultIntentBuilder(private val isPending: Boolean) {
        fun build(): Intent = Intent().putExtra(EXTRA_IS_PENDING, isPending)
    }

    companion object {
        private const val EXTRA_STREAM_ID = "ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorActivity.streamId"
        private const val EXTRA_POST_ID = "ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorActivity.postId"
        private const val EXTRA_TEXT = "ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorActivity.text"
        private const val EXTRA_FILE_URIS = "ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorActivity.fileUris"

        // StreamActivity reads the result under this key.
        const val EXTRA_IS_PENDING = "ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorActivity.isPending"
    }
}
