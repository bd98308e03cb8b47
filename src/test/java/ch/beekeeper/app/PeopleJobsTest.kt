package ch.beekeeper.app

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.app.JobSteps.more
import ch.beekeeper.app.JobSteps.next
import ch.beekeeper.app.JobSteps.shown
import ch.beekeeper.app.JobSteps.signIn
import ch.beekeeper.app.JobSteps.until
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.activities.InviteUserActivity
import ch.beekeeper.sdk.ui.activities.MissingProfileActivity
import ch.beekeeper.sdk.ui.activities.ProfileActivity
import ch.beekeeper.sdk.ui.activities.ProfileEditorActivity
import ch.beekeeper.sdk.ui.adapters.HeaderFooterAdapter
import ch.beekeeper.sdk.ui.customviews.PostView
import ch.beekeeper.sdk.ui.customviews.ProfileFieldView
import ch.beekeeper.sdk.ui.customviews.spans.MentionReplacementSpan
import ch.beekeeper.sdk.ui.domains.profiles.UserDirectoryActivity
import ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity
import ch.beekeeper.sdk.ui.utils.LinkHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowListPopupWindow
import stubs.server.TenantState

/**
 * The people jobs from the signed-in start: the user directory (its pages and its search), a
 * colleague's profile and its menu (blocking, calling, the QR login), a post author's profile from
 * the feed, a colleague's picture in the directory and the feed, the own profile from More, a
 * profile that does not exist, the own profile in the editor with a colleague picked in the user
 * selector, a colleague picked in the user selector mentioned in a comment (new and edited) and in
 * a new post (the new comment and the new post's title then show the colleague's name), and
 * inviting a colleague.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
class PeopleJobsTest : TenantJobs() {

    @Test
    fun `the directory pages through the colleagues and searches them, an empty search shows them all`() {
        val added = server.state.locked {
            (1..45).map { TenantState.User(id = 500 + it, username = "guest$it", firstname = "Guest", lastname = "%02d".format(it)).also(users::add) }
        }
        try {
            val directory = openDirectory(signIn())
            val list = requireNotNull(directory.window.decorView.find<RecyclerView>())
            // the profiles the list holds, without the loading row at its end
            val profiles = { (list.adapter as HeaderFooterAdapter<*>).getCount() }
            until { shown(directory, "Guest 01") }
            assertEquals(40, profiles())
            // scrolling near the end of the first page (40 profiles) loads the next one; the search
            // waits for it, as a new search cancels the page still loading
            until { list.scrollBy(0, list.height); profiles() > 40 }
            val searchView = requireNotNull(directory.window.decorView.find<SearchView>())
            searchView.setQuery("lind", true)
            until { profiles() == 1 && shown(directory, "Tomas Lind") }
            searchView.setQuery("  ", true)
            until { profiles() > 40 }
        } finally {
            server.state.locked { users.removeAll(added) }
        }
    }

    @Test
    fun `a colleague blocked from their profile leaves the directory and is back once unblocked, calls stay off`() {
        val directory = openDirectory(signIn())
        until { shown(directory, "Tomas Lind") }
        assertTrue(AppStartDriver.click(directory, "Tomas Lind"))
        val profile = next(directory, ProfileActivity::class.java) as ProfileActivity
        tapItem(profile, R.id.menubtn_block_user)
        assertFalse(shownItem(profile, R.id.menubtn_call))
        until { shownItem(profile, R.id.menubtn_unblock_user) && !shown(directory, "Tomas Lind") }
        tapItem(profile, R.id.menubtn_unblock_user)
        until { shownItem(profile, R.id.menubtn_block_user) && shown(directory, "Tomas Lind") }
    }

    @Test
    fun `a member who may not invite sees no invite button in the directory`() {
        // the tenant leaves the directory's invite off, and Tomas is no admin
        val directory = openDirectory(JobSteps.signedIn("tomas.lind@lakeside.example", "harbor-2").get() as HomeActivity)
        until { shown(directory, "Priya Nair") }
        assertFalse("the invite button shows", directory.findViewById<View>(R.id.floating_action_button).isShown)
    }

    @Test
    fun `a post's author opens their profile from the post's picture in the feed`() {
        // the garden's posts are all Priya's
        val feed = StreamSteps.openLink(StreamSteps.signIn(server, "mira.okafor@lakeside.example"), "/streams/13")
        StreamSteps.awaitText(feed, "Priya Nair")
        val post = requireNotNull(feed.window.decorView.find<PostView> { post -> post.find<TextView> { it.text?.toString() == "Priya Nair" } != null })
        post.findViewById<View>(R.id.beekeeper_stream_post_avatar).performClick()
        val profile = next(feed, ProfileActivity::class.java)
        until { page(profile) == "/profiles/3" }
    }

    @Test
    fun `a colleague's picture shows on their row in the directory and on their post in the feed`() {
        // Priya's picture is seeded
        val home = StreamSteps.signIn(server, "mira.okafor@lakeside.example")
        val directory = openDirectory(home)
        until {
            val row = directory.window.decorView.find<LinearLayout> { row -> row.parent is RecyclerView && row.find<TextView> { it.text?.toString() == "Priya Nair" } != null }
            row?.find<ImageView>()?.let(::showsPicture) == true
        }
        val feed = StreamSteps.openLink(home, "/streams/13")
        StreamSteps.awaitText(feed, "Priya Nair")
        until { feed.window.decorView.find<PostView>()?.findViewById<ImageView>(R.id.beekeeper_stream_post_avatar)?.let(::showsPicture) == true }
    }

    @Test
    fun `a user with a picture opens their own profile from More`() {
        val home = JobSteps.signedIn("priya.nair@lakeside.example", "meadow-3").get() as HomeActivity
        more(home, home.getString(R.string.title_user_profile))
        until { page(next(home, ProfileActivity::class.java)) == "/profiles/3" }
    }

    @Test
    fun `where calls are on, a profile link's menu starts a call, and an admin's QR login shows the colleague's code`() {
        server.state.locked { tenant.featureFlags.addProperty("video_calls", true) }
        try {
            val home = signIn()
            LinkHandler.handle(home, Uri.parse("/profiles/priya.nair"))
            val profile = next(home, ProfileActivity::class.java) as ProfileActivity
            tapItem(profile, R.id.menubtn_call)
            JobSteps.started(profile, "ch.beekeeper.sdk.ui.domains.videocall.VideoCallActivity")
            tapItem(profile, R.id.menubtn_qr_login)
            val qr = next(profile, "ch.beekeeper.sdk.ui.activities.QrOnboardingActivity")
            val page = AppStartDriver.loadPage(requireNotNull(qr.window.decorView.find<WebView>()))
            assertTrue(page, page.contains("Scan to sign in as Priya Nair"))
        } finally {
            server.state.locked { tenant.featureFlags.remove("video_calls") }
        }
    }

    @Test
    fun `a link to a profile that does not exist shows the missing profile`() {
        val home = signIn()
        LinkHandler.handle(home, Uri.parse("/profiles/4b1e5f0c-9d7a-4c1e-8f2b-2a6d3c9e7f10"))
        val profile = next(home, ProfileActivity::class.java)
        next(profile, MissingProfileActivity::class.java)
        assertTrue(profile.isFinishing)
    }

    @Test
    fun `the own profile's edit link opens the editor, a typed department and a mentor picked in the user selector are saved, also after the screen turns`() {
        val home = signIn()
        LinkHandler.handle(home, Uri.parse("/profiles/1/~edit"))
        val profile = next(home, ProfileActivity::class.java)
        val screen = JobSteps.launch(JobSteps.started(profile, ProfileEditorActivity::class.java.name))
        assertTrue(profile.isFinishing)

        until { field(screen.get(), "Department")?.text?.toString() == "Board" }
        requireNotNull(field(screen.get(), "Department")).setText("Bakery Floor")
        // the device turns: the editor is made anew from its saved state, the typed department stays an edit
        val editor = screen.recreate().get()
        until { field(editor, "Department")?.text?.toString() == "Bakery Floor" }
        assertTrue(AppStartDriver.click(editor, "Mentor"))
        val request = requireNotNull(shadowOf(editor).nextStartedActivityForResult)
        val selector = JobSteps.launch(request.intent).get()
        until { shown(selector, "Tomas Lind") }
        assertFalse("the selector leaves out the user", shown(selector, "Mira Okafor"))
        assertTrue(AppStartDriver.click(selector, "Tomas Lind"))
        shadowOf(editor).receiveResult(request.intent, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)

        assertTrue(shadowOf(editor).clickMenuItem(R.id.menubtn_done))
        until { editor.isFinishing }
        assertEquals(mapOf("department" to "Bakery Floor", "mentor" to "2"), server.state.locked { profileOf(user(1)).toMap() })
    }

    @Test
    fun `an admin invites a colleague from More, a wrong e-mail address is refused first`() {
        val home = signIn()
        more(home, home.getString(R.string.title_invite_user))
        val invite = next(home, InviteUserActivity::class.java)
        val (email, first, last) = requireNotNull(invite.window.decorView.find<ViewGroup> { it.id == R.id.invite_user_fields }).editTexts()
        first.setText("Ana")
        last.setText("Berg")

        email.setText("ana.berg@lakeside")
        assertTrue(shadowOf(invite).clickMenuItem(R.id.menubtn_confirm_action))
        until { shown(invite, invite.getString(R.string.error_invite_user_failed)) }
        assertFalse(server.state.locked { users.any { it.lastname == "Berg" } })

        email.setText("ana.berg@lakeside.example")
        assertTrue(shadowOf(invite).clickMenuItem(R.id.menubtn_confirm_action))
        until { shown(invite, invite.getString(R.string.message_invite_user_success, "ana.berg@lakeside.example")) }
        val invited = server.state.locked { users.single { it.email == "ana.berg@lakeside.example" } }
        assertEquals(listOf("Ana", "Berg", "ana_berg", "member"), listOf(invited.firstname, invited.lastname, invited.username, invited.role))
        assertTrue(server.state.locked { invited.id in this.invited })
    }

    @Test
    fun `a colleague searched from a comment's mention is picked in the user selector and mentioned in the comment, shown by name`() {
        val home = signIn()
        LinkHandler.handle(home, Uri.parse("/posts/101"))
        val post = next(home, StreamPostActivity::class.java)
        val field = post.findViewById<AutoCompleteTextView>(R.id.beekeeper_stream_comments_add_comment_edit_text)
        mention(post, field)
        field.text.append("brings the chairs.")
        post.findViewById<View>(R.id.beekeeper_stream_comments_add_comment_button).performClick()
        until { server.state.locked { comments.any { it.postId == 101 && it.text == "@tomas.lind brings the chairs." } } }
        // the app sends the text only; the name comes with the comment the replacement answers
        until { mentionNames(post, "@tomas.lind brings the chairs.") == listOf("Tomas Lind") }
    }

    @Test
    @Config(qualifiers = TALL_SCREEN)
    fun `a colleague searched from the comment editor's mention is picked in the user selector and mentioned in the edited comment`() {
        val home = signIn()
        LinkHandler.handle(home, Uri.parse("/posts/105"))
        val post = next(home, StreamPostActivity::class.java)
        until { shown(post, "Ich bringe Samen mit.") }
        CommentSteps.row(post.window.decorView, R.id.comment_text, "Ich bringe Samen mit.").findViewById<View>(R.id.comment_context_menu).performClick()
        CommentSteps.tap(CommentSteps.dialog().window!!.decorView, post.getString(R.string.btn_edit))
        val editor = next(post, "ch.beekeeper.sdk.ui.domains.streams.comments.CommentEditorActivity")
        val field = requireNotNull(AppStartDriver.await { editor.findViewById<AutoCompleteTextView>(R.id.edit_text)?.takeIf { it.length() > 0 } })
        field.setText("")
        mention(editor, field)
        field.text.append("brings seeds.")
        assertTrue(shadowOf(editor).clickMenuItem(R.id.menubtn_save_comment))
        until { server.state.locked { comments.any { it.id == 405 && it.text == "@tomas.lind brings seeds." } } }
    }

    @Test
    fun `a colleague searched from a new post's mention is picked in the user selector and mentioned in the post, shown by name in the feed`() {
        val home = StreamSteps.signIn(server, "mira.okafor@lakeside.example")
        val feed = StreamSteps.openLink(home, "/streams/12")
        StreamSteps.tap(feed, R.id.floating_action_button)
        val editor = StreamSteps.openNext(feed)
        // the editor shows its draft first
        JobSteps.pause(2_000)
        val field = requireNotNull(editor.window.decorView.find<AutoCompleteTextView> { it.id == R.id.beekeeper_stream_addpost_text })
        mention(editor, field)
        field.text.append("bakes on Monday.")
        // a title typed by hand: the app sends title and text only, the name comes with the post the replacement answers
        editor.findViewById<EditText>(R.id.beekeeper_stream_addpost_title).setText("Oven duty: @tomas.lind")
        assertTrue(shadowOf(editor).clickMenuItem(R.id.menubtn_save_post))
        until { server.state.locked { posts.any { it.streamId == 12 && it.text == "@tomas.lind bakes on Monday." } } }
        // the feed shows the body as the replacement's HTML (rich text), the title with the post's mentions
        until { mentionNames(feed, "Oven duty: @tomas.lind") == listOf("Tomas Lind") }
    }

    /**
     * Types "@lin" into [field] of [screen], takes the suggestions' last row (search) to the user
     * selector, which searches "lin", and picks Tomas Lind there; the result goes back to [screen].
     */
    private fun mention(screen: Activity, field: AutoCompleteTextView) {
        until { field.isShown }
        field.requestFocus()
        field.text.insert(field.selectionStart.coerceAtLeast(0), "@lin")
        // the suggestions: a header, Tomas Lind, the search
        until { field.isPopupShowing && field.adapter.count == 3 }
        assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(2))
        val request = requireNotNull(AppStartDriver.await { shadowOf(screen).nextStartedActivityForResult }) { "no user selector" }
        val selector = JobSteps.launch(request.intent).get()
        until { shown(selector, "Tomas Lind") }
        assertFalse("the selector searches what was typed", shown(selector, "Priya Nair"))
        assertTrue(AppStartDriver.click(selector, "Tomas Lind"))
        shadowOf(screen).receiveResult(request.intent, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
        until { field.text.toString() == "@tomas.lind " }
    }

    /** The names that [screen] draws in place of the mentions of its shown text [text] (not an input). */
    private fun mentionNames(screen: Activity, text: String): List<String> =
        (screen.window.decorView.find<TextView> { it !is EditText && it.isShown && it.text?.toString() == text }?.text as? Spanned)
            ?.getSpans(0, text.length, MentionReplacementSpan::class.java)?.map { it.displayName }.orEmpty()

    /** Whether [view] shows a loaded picture (a bitmap), not the person placeholder or nothing. */
    private fun showsPicture(view: ImageView) = view.drawable is BitmapDrawable

    /** The path of the web page that [screen] loads. */
    private fun page(screen: Activity) = AppStartDriver.describe(screen).webPage?.let { Uri.parse(it).path }

    private fun shownItem(profile: ProfileActivity, id: Int) = profile.toolbar?.menu?.findItem(id)?.isVisible == true

    /** Taps the toolbar menu's item [id] once it shows. */
    private fun tapItem(profile: ProfileActivity, id: Int) {
        until { shownItem(profile, id) }
        assertTrue(requireNotNull(profile.toolbar).menu.performIdentifierAction(id, 0))
    }

    /** The text input of the profile field labelled [label]. */
    private fun field(activity: Activity, label: String): EditText? =
        activity.window.decorView.find<ProfileFieldView> { view -> view.find<TextView> { it.text?.toString() == label } != null }?.find<EditText>()

    private fun ViewGroup.editTexts(): List<EditText> = (0 until childCount).mapNotNull { getChildAt(it).find<EditText>() }

    /** The More tab, then its "Colleagues". */
    private fun openDirectory(home: HomeActivity): Activity {
        more(home, home.getString(R.string.title_user_directory))
        return next(home, UserDirectoryActivity::class.java)
    }

    companion object {

        @BeforeClass
        @JvmStatic
        fun setUpTenant() {
            server.state.locked {
                tenant.featureFlags.addProperty("invite_user_in_more_tab", true)
                tenant.featureFlags.addProperty("content_blocking", true)
        }
        }
    }
}
