/*
 * Exercises stream posts and feeds through StreamSteps and AppStartDriver. Each test signs in one
 * of three seeded users and opens a post or a stream by link or by tab. It then works the menu,
 * editor or picker screens and waits with awaitServer until the tenant server's replacement shows
 * the change. Some tests first add posts of their own to server.state under its lock, with ids
 * from nextId, and work on those. Screens that return a result, such as the editor and the stream
 * picker, have their results handed back by hand through Robolectric's shadows. editPost102
 * bundles the steps both editing tests share.
 */
package ch.beekeeper.app

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.StreamActivity
import ch.beekeeper.sdk.ui.customviews.BottomNavigationBar
import ch.beekeeper.sdk.ui.customviews.PendingPostView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.TenantState

/**
 * The streams' jobs from the signed-in start, against the tenant server's replacement: each test
 * signs in a seeded user and goes where a user goes (a tab, a link, a button), then finds the
 * change in the tenant's state.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
class StreamJobsTest : TenantJobs() {

    @Test
    fun `a post opened by its link is marked read, and its menu subscribes to it and reports it`() {
        val home = StreamSteps.signIn(server, PRIYA)
        val post = StreamSteps.openLink(home, "/posts/101")
        StreamSteps.awaitText(post, server.state.locked { post(101).text })
        // Opening the post by its link marks it read for Priya, and the server records her user id
        // 3 in readBy.
        StreamSteps.awaitServer(server, "post 101 was not marked read") { post(101).readBy.takeIf { 3 in it } }

        StreamSteps.postMenu(post, "Turn on notifications")
        StreamSteps.awaitServer(server, "no subscription to post 101") { post(101).subscribers.takeIf { 3 in it } }
        // Each menu action is awaited on the server before the next one; reporting asks for
        // confirmation first.
        StreamSteps.postMenu(post, "Report post")
        StreamSteps.confirm()
        StreamSteps.awaitServer(server, "post 101 was not reported") { post(101).reportedBy.takeIf { 3 in it } }
    }

    @Test
    fun `a moderator pins a post and adds it to the favourites`() {
        val home = StreamSteps.signIn(server, MIRA)
        val post = StreamSteps.openLink(home, "/posts/103")
        StreamSteps.awaitText(post, server.state.locked { post(103).text })

        StreamSteps.postMenu(post, "Admin actions", "Pin post")
        // Pinning shows on the server as the post's sticky flag.
        StreamSteps.awaitServer(server, "post 103 was not pinned") { post(103).sticky.takeIf { it } }
        StreamSteps.postMenu(post, "Admin actions", "Add to favorites")
        StreamSteps.awaitServer(server, "post 103 is no favourite") { post(103).favorite.takeIf { it } }
    }

    @Test
    fun `a moderator disables commenting and reactions on a post`() {
        // A fresh post in stream 13 by user 3, under an id from nextId.
        val id = server.state.locked { nextId().also { posts += TenantState.Post(it, 13, 3, text = "Watering rota for the summer.", created = TenantState.time()) } }
        val home = StreamSteps.signIn(server, MIRA)
        val post = StreamSteps.openLink(home, "/posts/$id")
        StreamSteps.awaitText(post, "Watering rota for the summer.")

        StreamSteps.postMenu(post, "Admin actions", "Disable commenting")
        // Disabling comments shows on the server as locked.
        StreamSteps.awaitServer(server, "post $id was not locked") { post(id).locked.takeIf { it } }
        StreamSteps.postMenu(post, "Admin actions", "Disable reactions")
        StreamSteps.awaitServer(server, "post $id still takes reactions") { post(id).reactionsDisabled.takeIf { it } }
    }

    @Test
    fun `the Streams tab opens a feed with its pending post and highlighted labels, whose details subscribe to the stream`() {
        val home = StreamSteps.signIn(server, MIRA)
        requireNotNull(home.window.decorView.find<BottomNavigationBar>()?.getNavigationTab("Streams")).performClick()
        StreamSteps.awaitText(home, "Bakery Floor")
        // Tapping the stream's name in the Streams tab opens StreamActivity, and every post of
        // stream 12 must then appear in the feed.
        AppStartDriver.click(home, "Bakery Floor")
        val feed = StreamSteps.openNext(home)
        assertEquals(StreamActivity::class.java, feed.javaClass)
        server.state.locked { posts.filter { it.streamId == 12 }.map { it.text } }.forEach { StreamSteps.awaitText(feed, it) }
        // The highlighted labels come from the server's stream 12 and must show both in the feed
        // and in the details.
        val labels = server.state.locked { stream(12).highlightedLabels }
        labels.forEach { StreamSteps.awaitText(feed, it) }

        shadowOf(feed).clickMenuItem(R.id.menubtn_stream_details)
        val details = StreamSteps.openNext(feed)
        StreamSteps.awaitText(details, "Unmute notifications")
        labels.forEach { StreamSteps.awaitText(details, it) }
        StreamSteps.tap(details, R.id.btn_stream_notification_settings)
        // The notification settings button subscribes user 1, Mira, to stream 12.
        StreamSteps.awaitServer(server, "no subscription to stream 12") { stream(12).subscribers.takeIf { 1 in it } }
    }

    @Test
    fun `the editor posts two texts into a stream and refuses an empty one`() {
        val home = StreamSteps.signIn(server, TOMAS)
        val feed = StreamSteps.openLink(home, "/streams/12")
        StreamSteps.awaitText(feed, server.state.locked { post(102).text })
        // The empty text sits between two valid ones, so each text opens a fresh editor from the
        // same feed.
        for (text in listOf("Flour delivery moved to Thursday.", "", "Ovens off on Sunday.")) {
            val editor = StreamSteps.openEditor(feed, text)
            shadowOf(editor).clickMenuItem(R.id.menubtn_save_post)
            if (text.isEmpty()) {
                StreamSteps.awaitText(editor, "The post text must not be empty.")
                // The refused editor is finished by hand so that the next text starts clean.
                editor.finish()
            } else {
                // A valid text is found by its text, stream 12 and user 2, Tomas.
                StreamSteps.awaitServer(server, "no post \"$text\"") { posts.firstOrNull { it.text == text && it.streamId == 12 && it.userId == 2 } }
            }
        }
    }

    @Test
    fun `a member's post into a stream that wants approval waits for it, and the feed shows it pending`() {
        val text = "Who has spare bean poles?"
        val home = StreamSteps.signIn(server, TOMAS)
        val feed = StreamSteps.openLink(home, "/streams/13")
        StreamSteps.awaitText(feed, server.state.locked { post(105).text })
        val editor = StreamSteps.openEditor(feed, text)
        // The bar shows in the editor before anything is saved.
        assertNotNull("no waiting-for-approval bar", AppStartDriver.await { editor.findViewById<View>(R.id.waiting_for_approval_bar_view).takeIf { it.isShown } })
        shadowOf(editor).clickMenuItem(R.id.menubtn_save_post)
        // This wait is not asserted; the editor's result is read below either way.
        AppStartDriver.await { editor.isFinishing.takeIf { it } }
        // Robolectric lists every start, of any screen, among the requests for a result, newest first: the editor's own is taken.
        val request = requireNotNull(AppStartDriver.await { shadowOf(feed).nextStartedActivityForResult?.takeIf { it.intent.component?.className == editor.javaClass.name } }) { "no request for the editor" }
        shadowOf(feed).receiveResult(request.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        // Only once the result is back does the feed show the sent-for-approval message.
        StreamSteps.awaitText(feed, feed.getString(R.string.message_sent_post_to_approval))
        // A PendingPostView in the feed must contain a TextView with the post's text.
        assertNotNull("the feed does not show the post pending", AppStartDriver.await { feed.window.decorView.find<PendingPostView> { post -> post.find<TextView> { it.text.toString() == text } != null } })
        // single fails unless exactly one such post exists, and its status must be
        // waiting_for_approval.
        assertEquals("waiting_for_approval", server.state.locked { posts.single { it.text == text && it.streamId == 13 && it.userId == 2 }.status })
    }

    @Test
    fun `the editor posts a labelled text into two streams`() {
        val home = StreamSteps.signIn(server, TOMAS)
        val feed = StreamSteps.openLink(home, "/streams/12")
        // Waits for the newest post of stream 12 that has no status.
        StreamSteps.awaitText(feed, server.state.locked { posts.filter { it.streamId == 12 && it.status == null }.maxBy { it.created }.text })
        val editor = StreamSteps.openEditor(feed, "Bread for the garden party.")
        // The trailing comma closes the label, which the server stores as "party".
        requireNotNull(editor.window.decorView.find<android.widget.EditText> { it.id == R.id.beekeeper_stream_label_input }).setText("party,")
        StreamSteps.tap(editor, R.id.beekeeper_stream_addpost_add_streams)
        // Garden Club is ticked in the stream dialog, and then Done is pressed.
        StreamSteps.awaitInDialog("Garden Club", tap = true)
        StreamSteps.awaitInDialog(editor.getString(R.string.btn_done), tap = true)
        shadowOf(editor).clickMenuItem(R.id.menubtn_save_post)
        StreamSteps.awaitServer(server, "the post did not reach both streams") {
            // One post is stored per stream, so the set of their stream ids must be {12, 13}.
            posts.filter { it.text == "Bread for the garden party." && it.labels == listOf("party") }.map { it.streamId }.toSet().takeIf { it == setOf(12, 13) }
        }
    }

    @Test
    fun `a like on a post reacts to it, a second one takes the reaction back`() {
        val home = StreamSteps.signIn(server, TOMAS)
        val post = StreamSteps.openLink(home, "/posts/101")
        StreamSteps.awaitText(post, server.state.locked { post(101).text })

        StreamSteps.tapTagged(post, "PostInteractionsBarLike")
        // The emoji is read from the server instead of being assumed. Reactions are keyed by user
        // id, which is 2 for Tomas.
        val emoji = StreamSteps.awaitServer(server, "no reaction of Tomas on post 101") { post(101).reactions[2]?.emoji }
        // as a user sees the reaction on the button before taking it back
        StreamSteps.awaitTaggedText(post, "PostInteractionsBarLike", emoji)
        StreamSteps.tapTagged(post, "PostInteractionsBarLike")
        // The second tap must remove user 2's entry.
        StreamSteps.awaitServer(server, "the reaction stayed on post 101") { (2 !in post(101).reactions).takeIf { it } }
    }

    @Test
    fun `a long press on the like button offers the reactions, one picked reacts and picked again takes it back`() {
        // A fresh post by user 2 in stream 13, for Priya to react to.
        val id = server.state.locked { nextId().also { posts += TenantState.Post(it, 13, 2, text = "Compost bins are emptied on Monday.", created = TenantState.time()) } }
        val home = StreamSteps.signIn(server, PRIYA)
        val post = StreamSteps.openLink(home, "/posts/$id")
        StreamSteps.awaitText(post, "Compost bins are emptied on Monday.")

        StreamSteps.pickReaction(post, "🎉")
        // awaitTaskByTask allows up to 15 000 ms for user 3's entry to hold the party popper.
        checkNotNull(StreamSteps.awaitTaskByTask(15_000) { server.state.locked { post(id).reactions[3]?.emoji?.takeIf { it == "🎉" } } }) { "no party popper of Priya on post $id" }
        StreamSteps.awaitTaggedText(post, "PostInteractionsBarLike", "🎉")
        StreamSteps.pickReaction(post, "🎉")
        checkNotNull(StreamSteps.awaitTaskByTask(15_000) { server.state.locked { (3 !in post(id).reactions).takeIf { it } } }) { "Priya's reaction stayed on post $id" }
        // Once the reaction is taken back, the like button shows its plain label again.
        StreamSteps.awaitTaggedText(post, "PostInteractionsBarLike", post.getString(R.string.btn_like))
    }

    @Test
    fun `the author edits a post from its menu`() {
        val (editor, field) = editPost102()
        field.setText("The new oven is in; first bake on Monday at six.")
        shadowOf(editor).clickMenuItem(R.id.menubtn_save_post)
        // Waits for post 102 to carry an edited mark; the text is then compared as a whole.
        StreamSteps.awaitServer(server, "post 102 was not changed") { post(102).takeIf { it.edited != null }?.text }
        assertEquals("The new oven is in; first bake on Monday at six.", server.state.locked { post(102).text })
    }

    @Test
    fun `back pressed right after the author changed a post's text asks before discarding the change, and saving there keeps it`() {
        val (editor, field) = editPost102()
        field.setText("The new oven is in; first bake on Monday at six.")
        // at once, before the editor's draft has taken the text in
        (editor as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // The warning is given up to 10 000 ms. The message reports whether the editor finished
        // instead of asking.
        val warning = requireNotNull(AppStartDriver.await(10_000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }) { "no discard warning; the editor is finishing: ${editor.isFinishing}" }
        assertEquals(editor.getString(R.string.title_pending_changes), warning.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString())
        // The positive button saves, and the changed text must reach the server.
        warning.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        StreamSteps.awaitServer(server, "the changed text was not saved") { post(102).text.takeIf { it == "The new oven is in; first bake on Monday at six." } }
    }

    @Test
    fun `scrolling to the end of a feed loads its older posts`() {
        // 24 posts in the stream: a page holds 20, the oldest come with the page asked for `before` the oldest shown.
        server.state.locked {
            (1..22).forEach { day -> posts += TenantState.Post(nextId(), 13, 3, text = "Garden note $day", created = "2025-02-%02dT08:00:00.000Z".format(day)) }
        }
        val home = StreamSteps.signIn(server, PRIYA)
        val feed = StreamSteps.openLink(home, "/streams/13")
        // The feed's RecyclerView, found by its id.
        val list = requireNotNull(feed.window.decorView.find<RecyclerView> { it.id == R.id.stream_list })
        // Each await round scrolls 5 000 px further and looks for "Garden note 1", the oldest of
        // the added posts, dated day 01.
        checkNotNull(AppStartDriver.await { list.scrollBy(0, 5_000); AppStartDriver.describe(feed).texts.firstOrNull { it == "Garden note 1" } }) {
            "the feed's end does not show the oldest post: ${AppStartDriver.describe(feed).texts}"
        }
    }

    @Test
    fun `the author duplicates a post into another stream`() {
        val home = StreamSteps.signIn(server, TOMAS)
        val text = server.state.locked { post(102).text }
        val post = StreamSteps.openLink(home, "/posts/102")
        StreamSteps.awaitText(post, text)
        // Duplicating keeps the original and must add a post with the same text by user 2 in
        // stream 13.
        StreamSteps.postMenu(post, "Duplicate post")
        StreamSteps.awaitInDialog("Garden Club", tap = true)
        StreamSteps.awaitInDialog(post.getString(R.string.btn_done), tap = true)
        StreamSteps.awaitServer(server, "post 102 was not duplicated into Garden Club") { posts.firstOrNull { it.streamId == 13 && it.text == text && it.userId == 2 } }
    }

    @Test
    fun `the author moves a post to another stream and deletes it`() {
        // Tomas's own post in stream 12, the one the test moves and deletes.
        val id = server.state.locked { nextId().also { posts += TenantState.Post(it, 12, 2, text = "Spare aprons are in the back room.", created = TenantState.time()) } }
        val home = StreamSteps.signIn(server, TOMAS)
        val post = StreamSteps.openLink(home, "/posts/$id")
        StreamSteps.awaitText(post, "Spare aprons are in the back room.")
        StreamSteps.postMenu(post, "Move post")
        val picker = StreamSteps.openNext(post)
        StreamSteps.awaitText(picker, "Garden Club")
        AppStartDriver.click(picker, "Garden Club")
        // The await's block returns null, so it only lets 300 ms pass before Confirm is pressed.
        AppStartDriver.await(300) { null }
        shadowOf(picker).clickMenuItem(R.id.menubtn_confirm_action)
        // The move shows on the server as the same id now in stream 13.
        StreamSteps.awaitServer(server, "post $id was not moved to Garden Club") { posts.firstOrNull { it.id == id && it.streamId == 13 } }

        StreamSteps.postMenu(post, "Delete")
        StreamSteps.confirm()
        // Deleting asks for confirmation, after which no post with the id remains.
        StreamSteps.awaitServer(server, "post $id was not deleted") { posts.none { it.id == id }.takeIf { it } }
    }

    @Test
    fun `a member sees who liked a post and who reacted to it`() {
        // Tomas's reaction is put on post 103 before sign-in, keyed by his user id 2.
        server.state.locked { post(103).reactions[2] = TenantState.Reaction("🎉", "party popper", "party popper", "2025-03-05T18:00:00.000Z") }
        val home = StreamSteps.signIn(server, PRIYA)
        val post = StreamSteps.openLink(home, "/posts/103")
        StreamSteps.awaitText(post, server.state.locked { post(103).text })
        // The like counter opens a screen of likers, where Tomas must be listed.
        StreamSteps.tap(post, R.id.stream_post_counter_like)
        StreamSteps.awaitText(StreamSteps.openNext(post), "Tomas Lind")
        // The stats entry opens a dialog of reactions, which must list Tomas as well.
        StreamSteps.tapTagged(post, "PostInteractionsViewStats")
        StreamSteps.awaitInDialog("Tomas Lind")
    }

    companion object {
        private const val MIRA = "mira.okafor@lakeside.example"
        private const val TOMAS = "tomas.lind@lakeside.example"
        private const val PRIYA = "priya.nair@lakeside.example"
    }

    /** Tomas opens his post 102 and its editor from the post's menu; the editor's text field once it holds the post's text. */
    private fun editPost102(): Pair<Activity, android.widget.EditText> {
        val home = StreamSteps.signIn(server, TOMAS)
        val post = StreamSteps.openLink(home, "/posts/102")
        StreamSteps.awaitText(post, server.state.locked { post(102).text })
        StreamSteps.postMenu(post, "Edit")
        val editor = StreamSteps.openNext(post)
        val field = requireNotNull(editor.window.decorView.find<android.widget.EditText> { it.id == R.id.beekeeper_stream_addpost_text })
        // Waits up to 5 000 ms for the field to hold the loaded text, so a later setText replaces
        // it. The wait's result is dropped.
        AppStartDriver.await(5_000) { field.text.toString().takeIf { it.isNotEmpty() } }
        return editor to field
    }
}
