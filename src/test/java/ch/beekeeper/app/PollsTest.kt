/*
 * Drives a signed-in member through the poll screens and then reads the outcome from server.state,
 * always under its lock. The voting test touches the vote button before and after an option is
 * checked. It checks the option's voters each time, then waits for the percentages to show. The
 * writing test goes from the feed to the post editor and on to the poll editor. It hands the poll
 * editor's result back to the post editor by hand, then saves and checks the stored poll.
 */
package ch.beekeeper.app

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import ch.beekeeper.sdk.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The polls of posts, from the signed-in start: a member writes a post with a poll in the poll
 * editor, and votes in a post's poll and sees the result; the tenant's replacement holds the poll
 * and counts the vote.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE], qualifiers = TALL_SCREEN)
class PollsTest : TenantJobs() {

    /**
     * Searches every poll's options for this id and copies that option's voters into a set. first
     * throws when no poll holds the option.
     */
    private fun voters(optionId: Int): Set<Int> =
        server.state.locked { polls.flatMap { it.options }.first { it.id == optionId }.voters.toSet() }

    @Test
    fun `a member votes in a post's poll and sees the result, the vote button takes no vote without a choice`() {
        val home = StreamSteps.signIn(server, TOMAS)
        val post = StreamSteps.openLink(home, "http://localhost/posts/102")
        assertTrue(CommentSteps.awaitText(post, "Rye"))
        // The same vote button is touched twice: once with no choice and once after Rye is
        // checked.
        val vote = post.findViewById<View>(R.id.beekeeper_stream_post_poll_button)

        CommentSteps.touch(vote)
        // This is checked at once, without awaiting, so it only shows that nothing had reached the
        // server by then.
        assertEquals(emptySet<Int>(), voters(501))

        // Clicking the option's label checks its radio button, which the next line confirms before
        // the vote is sent.
        CommentSteps.textView(post.window.decorView, "Rye")!!.performClick()
        assertTrue((CommentSteps.textView(post.window.decorView, "Rye") as RadioButton).isChecked)
        CommentSteps.touch(vote)
        // The vote reaches the server asynchronously, so this waits until user 2 is among the
        // option's voters. await yields null on timeout, which fails assertNotNull.
        assertNotNull(AppStartDriver.await { voters(501).takeIf { 2 in it } })
        // Equal shares of 50% on both options show up only once the view refreshes with the
        // counted vote, so both labels are awaited.
        assertTrue(CommentSteps.awaitText(post, "Rye (50%)"))
        assertTrue(CommentSteps.awaitText(post, "Spelt (50%)"))
    }

    @Test
    fun `a member writes a post with a poll from a stream, the poll editor takes no poll of one option`() {
        val home = StreamSteps.signIn(server, TOMAS)
        val feed = StreamSteps.openLink(home, "/streams/12")
        // The feed must show post 102 before the editor opens from it.
        StreamSteps.awaitText(feed, server.state.locked { post(102).text })
        val editor = StreamSteps.openEditor(feed, "Which flour for Sunday?")
        StreamSteps.tap(editor, R.id.beekeeper_stream_addpost_addpoll)
        // The add-poll button starts the poll editor as a new activity, and openNext returns it.
        val pollEditor = StreamSteps.openNext(editor)
        for (option in listOf("Rye", "Spelt")) {
            CommentSteps.tap(pollEditor.window.decorView, "Add option")
            // Each "Add option" tap adds an empty field. The visible EditText that is still empty
            // is the one just added, so each option goes into a fresh field.
            pollEditor.window.decorView.find<EditText> { it.isShown && it.text.isEmpty() }!!.setText(option)
            // After Rye alone, Done is pressed to show that the editor refuses a poll of one
            // option and shows its message instead of finishing.
            if (option == "Rye") {
                shadowOf(pollEditor).clickMenuItem(R.id.menubtn_done)
                assertTrue(CommentSteps.awaitText(pollEditor, "A poll needs at least two options."))
            }
        }
        shadowOf(pollEditor).clickMenuItem(R.id.menubtn_done)
        // With two options, Done finishes the poll editor; the wait allows up to 5 000 ms for
        // isFinishing.
        assertNotNull(AppStartDriver.await(5_000) { pollEditor.isFinishing.takeIf { it } })
        // Robolectric does not deliver activity results by itself. The poll editor's result code
        // and intent are passed to the post editor against the request it started.
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, shadowOf(pollEditor).resultCode, shadowOf(pollEditor).resultIntent)
        // The editor shows the poll once its draft holds it: a post saved before goes without it.
        assertNotNull(AppStartDriver.await { editor.findViewById<View>(R.id.beekekeeper_stream_addpost_poll_preview_container).takeIf { it.isShown } })
        shadowOf(editor).clickMenuItem(R.id.menubtn_save_post)
        // awaitServer waits for the post with the typed text. The poll stored for that post id
        // must then hold both options in the order they were entered.
        val post = StreamSteps.awaitServer(server, "no post with a poll") { posts.firstOrNull { it.text == "Which flour for Sunday?" } }
        assertEquals(listOf("Rye", "Spelt"), server.state.locked { polls.first { it.postId == post.id }.options.map { it.text } })
    }

    companion object {
        private const val TOMAS = "tomas.lind@lakeside.example"
    }
}
