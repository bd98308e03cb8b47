package ch.beekeeper.app

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.CircularButton
import ch.beekeeper.sdk.ui.customviews.CommentEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The uploads of posts and comments, from the signed-in start: photos picked in the system's
 * picker go through the upload flow (token, storage, registration) into a new post and a comment.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE], qualifiers = TALL_SCREEN)
class MediaJobsTest : TenantJobs() {

    /** The media registered on the tenant since [before] (the size of its list then). */
    private fun newMedia(before: Int) = server.state.locked { media.drop(before).map { it.name } }

    /** Tomas's post editor in stream 12 with [text] and two photos picked from the gallery. */
    private fun editorWithTwoPhotos(text: String): Activity {
        val home = StreamSteps.signIn(server, TOMAS)
        val feed = StreamSteps.openLink(home, "/streams/12")
        StreamSteps.awaitText(feed, server.state.locked { post(102).text })
        val editor = StreamSteps.openEditor(feed, text)
        val before = server.state.locked { media.size }
        StreamSteps.tap(editor, R.id.beekeeper_stream_addpost_addpicture_from_gallery)
        MediaSteps.pick(editor, "tray.png", "seedlings.png")
        // The uploads went through the storage and were registered as media before the post is saved.
        assertNotNull(AppStartDriver.await { newMedia(before).takeIf { it.size == 2 } })
        MediaSteps.awaitUploaded(editor, 2)
        return editor
    }

    @Test
    fun `the editor posts two photos picked from the gallery into a stream`() {
        val editor = editorWithTwoPhotos("Trays for the window.")
        shadowOf(editor).clickMenuItem(R.id.menubtn_save_post)
        val post = StreamSteps.awaitServer(server, "no post with its photos") { posts.firstOrNull { it.text == "Trays for the window." } }
        assertEquals(listOf("tray.png", "seedlings.png"), server.state.locked { post.media.map { id -> media.first { it.id == id }.name } })
    }

    @Test
    fun `the editor's preview of a picked photo takes it out of the post`() {
        val editor = editorWithTwoPhotos("One tray is enough.")
        shadowOf(editor).clearNextStartedActivities() // the photo picker's
        editor.findViewById<RecyclerView>(R.id.beekeeper_stream_addpost_thumbnails).getChildAt(0).performClick()
        val preview = StreamSteps.openNext(editor)
        shadowOf(preview).clickMenuItem(R.id.menubtn_remove)
        StreamSteps.confirm()
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        MediaSteps.awaitUploaded(editor, 1)
        shadowOf(editor).clickMenuItem(R.id.menubtn_save_post)
        val post = StreamSteps.awaitServer(server, "no post with one photo") { posts.firstOrNull { it.text == "One tray is enough." } }
        assertEquals(listOf("seedlings.png"), server.state.locked { post.media.map { id -> media.first { it.id == id }.name } })
    }

    @Test
    fun `a member comments a post with a photo from the gallery`() {
        val home = StreamSteps.signIn(server, TOMAS)
        val post = StreamSteps.openLink(home, "/posts/101")
        StreamSteps.awaitText(post, server.state.locked { post(101).text })
        val field = post.findViewById<CommentEditText>(R.id.beekeeper_stream_comments_add_comment_edit_text)
        field.setText("A tray for the window.")
        val before = server.state.locked { media.size }
        CommentSteps.touch(field, field.width - 10f)
        MediaSteps.choose("Gallery")
        MediaSteps.pick(post, "tray.png")
        assertNotNull(AppStartDriver.await { newMedia(before).takeIf { it.size == 1 } })
        // Once the comment bar shows the photo, the send button shows its icon when the photo's upload is in. Before the bar
        // shows it (the app may hear of its upload after the tenant registered it), the icon is the text's: a comment sent then goes without the photo.
        val photo = post.findViewById<View>(R.id.photo_thumbnail_view)
        val send = post.findViewById<CircularButton>(R.id.beekeeper_stream_comments_add_comment_button)
        assertNotNull(AppStartDriver.await { (photo.isShown && send.iconResource == R.drawable.send_button).takeIf { it } })
        send.performClick()
        val comment = StreamSteps.awaitServer(server, "no comment with its photo") { comments.firstOrNull { it.postId == 101 && it.text == "A tray for the window." } }
        assertEquals("tray.png", server.state.locked { media.first { it.id == comment.mediumId }.name })
    }

    companion object {
        private const val TOMAS = "tomas.lind@lakeside.example"
    }
}
