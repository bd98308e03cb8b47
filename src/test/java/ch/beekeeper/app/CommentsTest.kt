/*
 * Drives a signed-in member through a post's screen against the stub tenant, checking both the
 * screen and the tenant's stored state. Each test opens a post by its link and acts through views,
 * dialogs or Compose semantics. It then polls the tenant's state until the change lands there.
 * Reads of that state go through its lock. The suggestion test reaches Compose-only text through a
 * walk of every semantics tree under the window.
 */
package ch.beekeeper.app

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.CommentEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.TenantState.Comment

/**
 * The comments of a post, from the signed-in start: a member opens a post's link and lists,
 * writes, edits, likes, reports, translates and deletes comments, sees who liked one and picks a
 * comment that the tenant suggests; the tenant's replacement holds what changed.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE], qualifiers = TALL_SCREEN)
class CommentsTest : TenantJobs() {

    /**
     * Lazy, so the sign-in runs on the first openPost of a test; JUnit builds a new instance for
     * each test, so every test signs in afresh.
     */
    private val home by lazy { StreamSteps.signIn(server, TOMAS) }

    private fun openPost(id: Int) = StreamSteps.openLink(home, "http://localhost/posts/$id")

    /**
     * Filters under the state's lock into a new list, so each polling call sees the comments as
     * they are at that moment.
     */
    private fun comments(postId: Int): List<Comment> = server.state.locked { comments.filter { it.postId == postId } }

    /**
     * Null once the tenant no longer holds the comment, which the deleting step waits for.
     */
    private fun comment(id: Int): Comment? = server.state.locked { comments.firstOrNull { it.id == id } }

    /**
     * CommentSteps.row climbs from the comment's text to the RecyclerView's direct child, so the
     * id lookup stays inside that one comment's row and never hits another row's button.
     */
    private fun row(post: android.app.Activity, text: String, id: Int): View =
        CommentSteps.row(post.window.decorView, R.id.comment_text, text).findViewById(id)

    @Test
    fun `a member lists a post's comments, likes one, reports one and deletes their own`() {
        val post = openPost(101)
        assertTrue(CommentSteps.awaitText(post, CHAIRS))
        assertTrue(CommentSteps.awaitText(post, CAKE))

        row(post, CAKE, R.id.comment_like_button).performClick()
        // User 2 is the id the tenant gives the signed-in member's own comments, as the writing
        // test checks; the like counts only once that id is in likedBy.
        assertNotNull(AppStartDriver.await { comment(402)?.takeIf { 2 in it.likedBy } })

        row(post, CAKE, R.id.comment_context_menu).performClick()
        // dialog() takes the latest dialog each time, so this tap hits the menu and the next one
        // hits the confirmation the menu opened.
        CommentSteps.tap(CommentSteps.dialog().window!!.decorView, post.getString(R.string.btn_report_comment))
        CommentSteps.tap(CommentSteps.dialog().window!!.decorView, post.getString(R.string.btn_yes))
        assertNotNull(AppStartDriver.await { comment(402)?.takeIf { 2 in it.reportedBy } })

        row(post, WRONG_POST, R.id.comment_context_menu).performClick()
        CommentSteps.tap(CommentSteps.dialog().window!!.decorView, post.getString(R.string.btn_delete))
        CommentSteps.tap(CommentSteps.dialog().window!!.decorView, post.getString(R.string.btn_yes))
        // await keeps polling while its block gives null; takeIf turns false into null, so it
        // waits until the comment is gone rather than returning at once.
        assertNotNull(AppStartDriver.await { (comment(404) == null).takeIf { it } })
        // The tenant dropping the comment is not enough: the list must also drop the row.
        assertNotNull(AppStartDriver.await { (CommentSteps.textView(post.window.decorView, WRONG_POST) == null).takeIf { it } })
    }

    @Test
    fun `a member writes two comments and edits one, an empty one is not sent`() {
        val post = openPost(101)
        assertTrue(CommentSteps.awaitText(post, SEE_YOU))
        val field = post.findViewById<CommentEditText>(R.id.beekeeper_stream_comments_add_comment_edit_text)
        for (text in listOf("The hall is booked.", "Coffee is on me.")) {
            field.setText(text)
            post.findViewById<View>(R.id.beekeeper_stream_comments_add_comment_button).performClick()
            // Checks the tenant first and the list second, for each of the two comments in turn.
            assertNotNull(AppStartDriver.await { comments(101).firstOrNull { it.text == text && it.userId == 2 } })
            assertTrue(CommentSteps.awaitText(post, text))
            // The list shows the comment as soon as it is stored; the screen ends sending (it ignores a
            // send until then) when it handles the tenant's answer, and clears the field.
            assertNotNull(AppStartDriver.await { field.text.takeIf { it.isEmpty() } })
        }
        // The keyboard's send key on an empty field sends nothing.
        val count = comments(101).size
        // The field is empty, and the count was taken before this, so any send would show as one
        // more comment.
        field.setText("")
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // Nothing is awaited here: the null block just lets the app run for a second before the
        // count is compared.
        AppStartDriver.await(1_000) { null }
        assertEquals(count, comments(101).size)

        row(post, SEE_YOU, R.id.comment_context_menu).performClick()
        CommentSteps.tap(CommentSteps.dialog().window!!.decorView, post.getString(R.string.btn_edit))
        // Launches the editing screen that the post screen started from the menu's edit entry.
        val editor = StreamSteps.openNext(post)
        // Waits until the editor's field holds the comment's current text before typing over it.
        val text = requireNotNull(AppStartDriver.await { editor.findViewById<EditText>(R.id.edit_text)?.takeIf { it.text.toString() == SEE_YOU } })
        text.setText("See you there at five.")
        shadowOf(editor).clickMenuItem(R.id.menubtn_save_comment)
        // The tenant must both store the new text and mark the comment as edited.
        assertNotNull(AppStartDriver.await { comment(403)?.takeIf { it.text == "See you there at five." && it.edited != null } })
        assertNotNull(AppStartDriver.await { editor.isFinishing.takeIf { it } })
    }

    @Test
    fun `a member sees who liked a comment`() {
        val post = openPost(101)
        assertTrue(CommentSteps.awaitText(post, CHAIRS))
        // The like counter's area, not the like button, opens the list of likers on a next screen.
        row(post, CHAIRS, R.id.comment_like_counter_clickable_area).performClick()
        assertTrue(CommentSteps.awaitText(StreamSteps.openNext(post), "Priya Nair"))
    }

    @Test
    fun `a member translates a post and a comment`() {
        val post = openPost(105)
        // Read before translating; the stub tenant's translation is the text prefixed with "[en]
        // ", as both checks expect.
        val text = server.state.locked { post(105).text }
        assertTrue(CommentSteps.awaitText(post, SEEDS))
        row(post, SEEDS, R.id.comment_translate_button).performClick()
        assertTrue(CommentSteps.awaitText(post, "[en] $SEEDS"))

        // This button's label comes from the app's strings, unlike the comment's translate button,
        // which is found by its id.
        CommentSteps.tap(post.window.decorView, post.getString(R.string.btn_show_translation))
        assertTrue(CommentSteps.awaitText(post, "[en] $text"))
    }

    @Test
    fun `a member picks a comment that the tenant suggests for the post`() {
        val post = openPost(101)
        assertTrue(CommentSteps.awaitText(post, CAKE))
        val field = post.findViewById<CommentEditText>(R.id.beekeeper_stream_comments_add_comment_edit_text)
        // The suggestions are looked for only once the field has focus.
        field.requestFocus()
        val suggestion = "Thanks for the news about assembly!"
        val node = requireNotNull(AppStartDriver.await { semantics(post.window.decorView).firstOrNull { it.first == suggestion }?.second }) {
            "no suggestion shown: ${AppStartDriver.describe(post).texts}"
        }
        // Runs the node's click action directly, since the suggestion is a Compose node and not a
        // View.
        requireNotNull(node.config.getOrNull(SemanticsActions.OnClick)?.action).invoke()
        // This wait does not fail by itself; the assertion after it reports the field's actual
        // text.
        AppStartDriver.await(5_000) { field.text.toString().takeIf { it == suggestion } }
        assertEquals(suggestion, field.text.toString())
        post.findViewById<View>(R.id.beekeeper_stream_comments_add_comment_button).performClick()
        assertNotNull(AppStartDriver.await { comments(101).firstOrNull { it.text == suggestion } })
    }

    /** The Compose texts under [root], each with the nearest node that takes a click. */
    private fun semantics(root: View): List<Pair<String, SemanticsNode>> {
        // Pairs of a text and the nearest clickable node at or above it; a text with no clickable
        // ancestor is dropped.
        val nodes = mutableListOf<Pair<String, SemanticsNode>>()
        fun walk(node: SemanticsNode, clickable: SemanticsNode?) {
            // For a clickable Row holding a Text "Hi", the Row becomes the target and passes down,
            // giving the pair ("Hi", Row).
            val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { text -> target?.let { nodes += text.text to it } }
            node.children.forEach { walk(it, target) }
        }
        fun views(view: View) {
            // Uses the unmerged tree, so each Text node keeps its own text and is not folded into
            // its clickable parent.
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode, null)
            // Recurses into every child view, so Compose roots nested anywhere in the view tree
            // are found.
            if (view is android.view.ViewGroup) for (index in 0 until view.childCount) views(view.getChildAt(index))
        }
        views(root)
        return nodes
    }

    companion object {
        /**
         * Tomas's sign-in email on the stub tenant.
         */
        private const val TOMAS = "tomas.lind@lakeside.example"
        /**
         * These texts must equal the seeded comments exactly, since rows are found by their shown
         * text.
         */
        private const val CHAIRS = "I will bring the chairs."
        private const val CAKE = "Ich bringe einen Kuchen mit."
        private const val SEE_YOU = "See you there."
        private const val WRONG_POST = "Wrong post, sorry."
        private const val SEEDS = "Ich bringe Samen mit."
    }
}
