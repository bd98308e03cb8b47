package ch.beekeeper.app

import android.view.View
import android.widget.RadioButton
import ch.beekeeper.sdk.ui.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.server.TenantServer

/**
 * The polls of posts, from the signed-in start: a member writes a post with a poll in the poll
 * editor, and votes in a post's poll and sees the result; the tenant's replacement holds the poll
 * and counts the vote.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE], qualifiers = TALL_SCREEN)
class PollsTest {

    private fun voters(optionId: Int): Set<Int> =
        server.state.locked { polls.flatMap { it.options }.first { it.id == optionId }.voters.toSet() }

    @Test
    fun `a member votes in a post's poll and sees the result, the vote button takes no vote without a choice`() {
        val home = CommentSteps.signIn(server, TOMAS)
        val post = CommentSteps.openLink(home, "http://localhost/posts/102")
        assertTrue(CommentSteps.awaitText(post, "Rye"))
        val vote = post.findViewById<View>(R.id.beekeeper_stream_post_poll_button)

        CommentSteps.touch(vote)
        assertEquals(emptySet<Int>(), voters(501))

        CommentSteps.textView(post.window.decorView, "Rye")!!.performClick()
        assertTrue((CommentSteps.textView(post.window.decorView, "Rye") as RadioButton).isChecked)
        CommentSteps.touch(vote)
        assertNotNull(AppStartDriver.await { voters(501).takeIf { 2 in it } })
        assertTrue(CommentSteps.awaitText(post, "Rye (50%)"))
        assertTrue(CommentSteps.awaitText(post, "Spelt (50%)"))
    }

    companion object {
        private const val TOMAS = "tomas.lind@lakeside.example"
        private lateinit var server: TenantServer

        @BeforeClass
        @JvmStatic
        fun startTenant() {
            server = TenantServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopTenant() {
            server.stop()
        }
    }
}
