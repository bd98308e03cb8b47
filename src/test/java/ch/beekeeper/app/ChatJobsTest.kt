/*
 * Drives each chat feature through the app's own screens while both servers run on the loopback. A
 * test first prepares the other side through ChatSteps: a peer's chat session sends, types, reads
 * or archives, and rest calls the tenant's API as a given user. It then signs user 1 in, walks
 * from the Chats tab into a conversation, details or creation screen, and acts through views,
 * menus and dialogs. Results are checked at both ends: the screen's texts, the raw stanzas a peer
 * session received, and the tenant server's state read under its lock. ChatSteps.await yields a
 * nullable result, which requireNotNull or a false default turns into a failure when the wait runs
 * out.
 */
package ch.beekeeper.app

import android.app.Activity
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import com.google.gson.Gson
import ly.iterative.itly.Environment
import ly.iterative.itly.Event
import ly.iterative.itly.Itly
import ly.iterative.itly.Logger
import ly.iterative.itly.Options
import ly.iterative.itly.Plugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.mediumJson
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The chat jobs, each from the signed-in start (Mira, user 1) against the tenant and chat servers'
 * replacements, with Tomas (user 2) or Priya (user 3) on the other side in a chat session of
 * their own.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatJobsTest : ChatJobs() {

    /** The details of the group chat [title] that user [by] makes with [members], opened from Mira's Chats tab. */
    private fun groupDetails(title: String, by: Int, vararg members: Int): Activity {
        // members.map gives a list of quoted ids whose Kotlin toString is already a JSON array, so
        // members 1 and 3 become ["1", "3"] in the request body.
        ChatSteps.rest(by, "POST", "chats/groups", """{"title": "$title", "user_ids": ${members.map { "\"$it\"" }}}""")
        // The inner open finds the group by title in user 1's chat list and returns the
        // conversation; the outer open taps the title again inside it, which leads to the details
        // screen returned here.
        return ChatSteps.open(ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), title), title)
    }

    @Test
    fun `the inbox shows a message that another user sent`() {
        // The message goes out before user 1 signs in, so the inbox has to show it on its first
        // load rather than from a live update.
        ChatSteps.peer(2).send(ChatSteps.jid(1), "The rye is proving")
        val home = ChatSteps.chatsTab(ChatSteps.signIn(1))
        val texts = ChatSteps.awaitText(home, "The rye is proving")
        // one unread message
        assertTrue(texts.toString(), "1" in texts)
    }

    @Test
    fun `the other user's typing shows in the chat, and the user's typing reaches the other user`() {
        val tomas = ChatSteps.peer(2)
        tomas.send(ChatSteps.jid(1), "Loaves are cooling")
        val chat = ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Loaves are cooling")
        // The typing notice is sent only after the conversation is open, so the indicator can only
        // come from the live session.
        tomas.typing(ChatSteps.jid(1))
        ChatSteps.awaitText(chat, "Tomas Lind is typing…")
        // The input is looked up inside the wait until it is shown; setting its text is what makes
        // the app report that user 1 is composing.
        requireNotNull(ChatSteps.await { chat.findViewById<EditText>(R.id.message_input)?.takeIf { it.isShown } }).setText("Coming")
        ChatSteps.awaitReceived(tomas, "<composing")
    }

    @Test
    fun `a chat archived on another device is in the archive opened from the inbox's menu`() {
        val mira = ChatSteps.peer(1)
        ChatSteps.peer(2).send(ChatSteps.jid(1), "Jars are washed")
        // archived once the message is in: a new message brings an archived chat back to the inbox
        ChatSteps.awaitReceived(mira, "Jars are washed")
        // The archive comes from user 1's own peer session, standing in for another device, so the
        // app learns of it only from the chat server.
        mira.archive(ChatSteps.jid(2))
        val home = ChatSteps.chatsTab(ChatSteps.signIn(1))
        shadowOf(home).clickMenuItem(R.id.menubtn_show_archive)
        ChatSteps.awaitText(home, "Jars are washed")
    }

    @Test
    fun `the info of a message the user sent tells who read it`() {
        val tomas = ChatSteps.peer(2)
        // from the user's other device
        ChatSteps.peer(1).send(ChatSteps.jid(2), "Starter is fed")
        val sent = ChatSteps.awaitReceived(tomas, "Starter is fed")
        // The regex takes the id attribute of the stanza-id element in the raw stanza user 2
        // received, for example id='abc' gives abc, and user 2 reports that message read back to
        // user 1.
        tomas.read(ChatSteps.jid(1), Regex("<stanza-id[^>]* id='([^']+)'").find(sent)!!.groupValues[1])
        val chat = ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Starter is fed")
        ChatSteps.messageAction(chat, "Starter is fed", "Info")
        // next(chat) is the screen the Info action opened; waiting for its read count before
        // reading the texts keeps the reader's name check from running on an empty screen.
        val texts = ChatSteps.awaitText(ChatSteps.next(chat), "Read by 1")
        assertTrue(texts.toString(), "Tomas Lind" in texts)
    }

    @Test
    fun `messages the user scrolled through are marked read, and the sender hears of it`() {
        val tomas = ChatSteps.peer(2)
        repeat(20) { tomas.send(ChatSteps.jid(1), "Tray ${it + 1}") }
        val chat = ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Tray 20")
        // the list marks what it shows once a scroll settles
        val list = requireNotNull(ChatSteps.await { chat.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.canScrollVertically(-1) || it.canScrollVertically(1) } }) {
            "the chat's list never scrolls: ${AppStartDriver.describe(chat).texts}"
        }
        // The fling goes up when the list can scroll up and down otherwise, so it always moves and
        // ends in a settled scroll.
        list.fling(0, if (list.canScrollVertically(-1)) -3000 else 3000)
        ChatSteps.awaitReceived(tomas, "<mark", "fully-read")
    }

    @Test
    fun `a photo the user read is reported read with the photo's file type`() {
        // The photo comes from the media the tenant server seeded; mediumJson, turned into JSON by
        // Gson, becomes the message's attachment payload.
        val seedlings = ChatSteps.tenant.state.locked { media.first { it.name == "seedlings.png" } }
        ChatSteps.peer(2).send(ChatSteps.jid(1), "Seedlings are up", Gson().toJson(mediumJson(seedlings)))
        val home = ChatSteps.chatsTab(ChatSteps.signIn(1))
        // what the app tracks, in place of the analytics service, which is not reachable here
        val tracked = CopyOnWriteArrayList<Event>()
        // Itly is loaded after sign-in and before the chat is opened, so the recording plugin
        // catches the read event; the copy-on-write list lets the wait read it while track adds to
        // it.
        Itly.load(options = Options(environment = Environment.DEVELOPMENT, logger = Logger.NONE, plugins = listOf(object : Plugin("recording") {
            override fun track(userId: String?, event: Event) {
                tracked += event
            }
        })))
        ChatSteps.open(home, "Seedlings are up")
        val read = requireNotNull(ChatSteps.await { tracked.firstOrNull { it.name == "Chat Message Read" } }) { "no read tracked: ${tracked.map { it.name }}" }
        assertEquals("image/png", read.properties["Message Attachment File Mime Type"])
    }

    @Test
    fun `a member removed from a group chat's details leaves it and hears of it`() {
        val priya = ChatSteps.peer(3)
        val details = groupDetails("Flour order", 1, 3)
        // tapInRow finds the row of the member list that shows the name and taps that row's
        // ellipsis button, which opens the menu of that member.
        ChatSteps.tapInRow(details.findViewById(R.id.group_chat_members), "Priya Nair", R.id.member_ellipsis_button)
        ChatSteps.tapInDialog("Remove from chat")
        // ">3<" matches user 3's id as an element's text in the removal stanza.
        ChatSteps.awaitReceived(priya, "member-removed", ">3<")
        // members is keyed by user id, so containsKey checks the membership itself rather than a
        // display name.
        assertFalse(ChatSteps.tenant.state.locked { groupChats.first { it.title == "Flour order" }.members.containsKey(3) })
    }

    @Test
    fun `a group chat's description edited from its details reaches every member`() {
        val priya = ChatSteps.peer(3)
        val details = groupDetails("Bread club", 1, 3)
        ChatSteps.tap(details, R.id.update_description)
        // The lambda gets the editor that the tap opened; saving from its menu hands the new
        // description back to the details screen.
        ChatSteps.forResult(details) { editor ->
            editor.findViewById<EditText>(R.id.description_input).setText("Sourdough on Fridays")
            shadowOf(editor).clickMenuItem(R.id.action_save)
        }
        ChatSteps.awaitReceived(priya, "chat-description-changed", "Sourdough on Fridays")
        assertTrue(ChatSteps.tenant.state.locked { groupChats.any { it.description == "Sourdough on Fridays" } })
    }

    @Test
    fun `a message translated from its menu shows its translation once the user consented`() {
        // The flag is set on the tenant's state before sign-in, so the app sees it when it loads
        // the tenant.
        ChatSteps.tenant.state.locked { tenant.featureFlags.addProperty("inline_translation_chats", true) }
        ChatSteps.peer(2).send(ChatSteps.jid(1), "Der Ofen ist heiss")
        val chat = ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Der Ofen ist heiss")
        ChatSteps.messageAction(chat, "Der Ofen ist heiss", "Translate")
        ChatSteps.tapInDialog("OK")
        // The awaited text is the original message prefixed with the language code of the
        // translation.
        ChatSteps.awaitText(chat, "[en] Der Ofen ist heiss")
    }

    @Test
    fun `a task is made from a message of a group chat`() {
        ChatSteps.tenant.state.locked { tenant.featureFlags.addProperty("chat_message_to_task", true) }
        // The group is made by user 2 with user 1 as member; the regex takes the first quoted
        // numeric id of the response, so {"id":"42"} gives 42.
        val group = Regex("\"id\":\"(\\d+)\"").find(ChatSteps.rest(2, "POST", "chats/groups", """{"title": "Oven crew", "user_ids": ["1"]}"""))!!.groupValues[1]
        // A group's room address is its id at the chat server's room domain.
        ChatSteps.peer(2).send("$group@${ChatSteps.chat.roomDomain}", "Who takes Sunday?")
        val chat = ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Oven crew")
        ChatSteps.messageAction(chat, "Who takes Sunday?", "Create task")
        val browser = ChatSteps.next(chat)
        // The task form's address carries the message in encoded form; decoding it lets the spaces
        // and question mark of the text match.
        val page = Uri.decode(ChatSteps.await { AppStartDriver.describe(browser).webPage })
        assertTrue(page, "tasks/~new" in page && "Who takes Sunday?" in page)
    }

    @Test
    fun `older messages of a long conversation load when it is scrolled back to them`() {
        val tomas = ChatSteps.peer(2)
        repeat(70) { tomas.send(ChatSteps.jid(1), "Crate ${it + 1}") }
        // Waiting until the chat server counts all 70 unread for user 1 makes sure the whole
        // history exists before the app opens the conversation.
        ChatSteps.await { (ChatSteps.chat.unreadMessages("1") == 70).takeIf { it } }
        val chat = ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Crate 70")
        // back in time: up the list
        val oldest = ChatSteps.await {
            // Each pass scrolls back by one list height, which pulls in an older page, until the
            // first message is on screen or the wait runs out.
            chat.findViewById<RecyclerView>(R.id.recycler_view)?.let { it.scrollBy(0, -it.height) }
            "Crate 1".takeIf { it in AppStartDriver.describe(chat).texts }
        }
        assertEquals("Crate 1", oldest)
    }

    @Test
    fun `the smart group chat button of the new chat list explains smart group chats and links to more`() {
        val home = ChatSteps.chatsTab(ChatSteps.signIn(1))
        ChatSteps.tap(home, R.id.create_chat_button)
        val creation = ChatSteps.next(home)
        ChatSteps.tap(creation, R.id.create_smart_group_button)
        // The explaining dialog's Learn more button is tapped, which should start a screen from
        // the creation screen.
        StreamSteps.awaitInDialog("Learn more", tap = true)
        val link = requireNotNull(AppStartDriver.nextScreen(creation)) { "no link opened" }
        // toUri(0) writes the started intent out as a string, so the check sees its link.
        assertTrue(link.toUri(0), "smart-group-chats" in link.toUri(0))
    }

    @Test
    fun `a new group chat is made with the picked colleague and the given name, a blank name is refused`() {
        val priya = ChatSteps.peer(3)
        val group = newGroupChat()
        ChatSteps.awaitText(group, "Priya Nair")
        check(AppStartDriver.click(group, "Priya Nair"))
        ChatSteps.tap(group, R.id.next_button)
        val title = requireNotNull(ChatSteps.await { group.findViewById<EditText>(R.id.group_chat_title_input)?.takeIf { it.isShown } })
        // A title of spaces alone must be refused with an error, and the same field then takes the
        // valid name.
        title.setText("   ")
        ChatSteps.tap(group, R.id.next_button)
        ChatSteps.awaitText(group, "The group chat could not be created")
        title.setText("Stall crew")
        ChatSteps.tap(group, R.id.next_button)
        ChatSteps.awaitText(ChatSteps.next(group), "Stall crew")
        ChatSteps.awaitReceived(priya, "chat-created")
        // single fails on zero or several groups with this title; the members are the creator,
        // user 1, and the picked user 3.
        assertTrue(ChatSteps.tenant.state.locked { groupChats.single { it.title == "Stall crew" }.members.keys == setOf(1, 3) })
    }

    @Test
    fun `the member search of a new group chat keeps the name typed key by key and finds the colleague`() {
        val group = newGroupChat()
        ChatSteps.awaitText(group, "Tomas Lind")
        // The search view is captured once here so the identity check at the end can tell whether
        // typing replaced it.
        val search = requireNotNull(ChatSteps.await { group.window.decorView.find<SearchView> { it.isShown } }) { "no search action" }
        ChatSteps.tap(group, androidx.appcompat.R.id.search_button)
        val field = search.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        // Appending one character at a time and waiting after each mirrors typing key by key.
        for (key in "Priya") {
            field.append(key.toString())
            // the colleague stays listed as the name grows
            ChatSteps.awaitText(group, "Priya Nair")
        }
        // Only once the full name is in may the list drop user 2's name.
        requireNotNull(ChatSteps.await { AppStartDriver.describe(group).texts.takeIf { "Tomas Lind" !in it } }) { "the list still shows Tomas Lind" }
        assertSame("the search field was made anew while typing", search, group.window.decorView.find<SearchView> { it.isShown })
        assertEquals("Priya", search.query.toString())
    }

    @Test
    fun `a member added from a group chat's details joins it and hears of it`() {
        val tomas = ChatSteps.peer(2)
        val details = groupDetails("Harvest rota", 1, 3)
        ChatSteps.tap(details, R.id.group_add_member)
        ChatSteps.forResult(details) { picker ->
            ChatSteps.awaitText(picker, "Tomas Lind")
            check(AppStartDriver.click(picker, "Tomas Lind"))
        }
        ChatSteps.awaitReceived(tomas, "members-added")
        assertTrue(ChatSteps.tenant.state.locked { groupChats.first { it.title == "Harvest rota" }.members.containsKey(2) })
    }

    @Test
    fun `leaving a group chat from its details removes the member and tells the others`() {
        val priya = ChatSteps.peer(3)
        val details = groupDetails("Jam tasting", 2, 1, 3)

        ChatSteps.tap(details, R.id.group_leave)
        ChatSteps.tapInDialog("Leave")
        ChatSteps.awaitReceived(priya, "member-removed", ">1<")
        assertFalse(ChatSteps.tenant.state.locked { groupChats.first { it.title == "Jam tasting" }.members.containsKey(1) })
    }

    @Test
    fun `a group chat archived from its details goes to the archive, and back when unarchived`() {
        val mira = ChatSteps.peer(1)
        val details = groupDetails("Crate count", 2, 1)
        ChatSteps.tap(details, R.id.archive_chat)
        // received is cleared after the archive stanza so the next wait sees only stanzas from the
        // unarchive.
        ChatSteps.awaitReceived(mira, "<archive>true</archive>")
        mira.received.clear()
        ChatSteps.awaitText(details, "Unarchive chat")
        ChatSteps.tap(details, R.id.archive_chat)
        ChatSteps.awaitReceived(mira, "<archive>false</archive>")
    }

    @Test
    fun `muting a group chat from its details mutes it for the chosen time`() {
        val mira = ChatSteps.peer(1)
        val details = groupDetails("Market stall", 2, 1)
        // The notification settings open a dialog of mute durations.
        ChatSteps.tap(details, R.id.group_notification_settings)
        ChatSteps.tapInDialog("1 hour")
        // muted until a time (an unmuted chat says 0)
        ChatSteps.awaitReceived(mira, "<mute>2")
    }

    @Test
    fun `renaming a group chat from its details renames it for every member`() {
        val priya = ChatSteps.peer(3)
        val details = groupDetails("Stall rota", 1, 3)
        ChatSteps.tap(details, R.id.rename_chat)
        // The rename dialog is the latest dialog shown; its text field is looked up inside the
        // wait until it exists.
        requireNotNull(ChatSteps.await { ShadowDialog.getLatestDialog()?.window?.decorView?.find<EditText>() }).setText("Market rota")
        ChatSteps.tapInDialog("Save")
        ChatSteps.awaitReceived(priya, "chat-title-changed", "Market rota")
        assertTrue(ChatSteps.tenant.state.locked { groupChats.any { it.title == "Market rota" } })
    }

    @Test
    fun `two messages sent from a conversation reach the other user, a blank one is not offered for sending`() {
        val tomas = ChatSteps.peer(2)
        tomas.send(ChatSteps.jid(1), "Flour arrives at nine")
        val chat = ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Flour arrives at nine")
        chat.findViewById<EditText>(R.id.message_input).setText("   ")
        // The wait returns null on timeout, and the false default lets the assertion pass when
        // sending is never offered within two seconds.
        assertFalse(ChatSteps.await(2_000) { ChatSteps.sendOffered(chat).takeIf { it } } ?: false)
        ChatSteps.send(chat, "I will be there")
        ChatSteps.send(chat, "Bring the crates")
        ChatSteps.awaitReceived(tomas, "I will be there")
        ChatSteps.awaitReceived(tomas, "Bring the crates")
        // Exactly two rich-text bodies prove the blank input was never sent.
        assertEquals(2, tomas.received.count { "rtf-body" in it })
    }

    @Test
    fun `a message sent while the chat server is down goes out once it is back`() {
        ChatSteps.peer(2).send(ChatSteps.jid(1), "Anyone at the stall?")
        val chat = ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Anyone at the stall?")
        ChatSteps.chat.stop()
        ChatSteps.send(chat, "On my way")
        // The block always yields null, so this is a fixed three-second pause with the server
        // down, letting the send attempt fail first.
        ChatSteps.await(3_000) { null }
        // The server comes back on the port the tenant advertises, where the app reconnects.
        ChatSteps.chat.start(ChatSteps.tenant.chat!!.port)
        // Tomas has it unread on the chat server
        assertTrue(ChatSteps.await(90_000) { (ChatSteps.chat.unreadMessages("2") == 1).takeIf { it } } ?: false)
    }

    @Test
    fun `a new one-to-one chat started from the new chat list reaches the picked colleague`() {
        val priya = ChatSteps.peer(3)
        val home = ChatSteps.chatsTab(ChatSteps.signIn(1))
        ChatSteps.tap(home, R.id.create_chat_button)
        val chat = ChatSteps.open(ChatSteps.next(home), "Priya Nair")
        ChatSteps.send(chat, "Seeds for the stall?")
        ChatSteps.awaitReceived(priya, "Seeds for the stall?")
    }

    @Test
    fun `a reply to the other user's message reaches them with the message it quotes`() {
        val tomas = ChatSteps.peer(2)
        val mira = ChatSteps.peer(1)
        tomas.send(ChatSteps.jid(1), "Is the oven free?")
        // The quoted id is taken from user 1's own copy of the message, the one the reply must
        // carry.
        val quoted = ChatSteps.stanzaId(ChatSteps.awaitReceived(mira, "Is the oven free?"))
        val chat = ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Is the oven free?")
        ChatSteps.messageAction(chat, "Is the oven free?", "Reply")
        ChatSteps.send(chat, "Free after ten")
        ChatSteps.awaitReceived(tomas, "Free after ten", "urn:beekeeper:xmpp:reply:0", "id='$quoted'")
    }

    @Test
    fun `a colleague picked from the mention list is mentioned in the message they get`() {
        val tomas = ChatSteps.peer(2)
        tomas.send(ChatSteps.jid(1), "Who bakes tomorrow?")
        val chat = ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Who bakes tomorrow?")
        ChatSteps.mention(chat, "Tomas Lind")
        // The leading space and keep = true leave the picked mention in the input, which the
        // checks below expect in the message.
        ChatSteps.send(chat, " does", keep = true)
        ChatSteps.awaitReceived(tomas, "Tomas Lind", "urn:beekeeper:xmpp:mentions:0", "jid='${ChatSteps.jid(2)}'")
    }

    /** Mira's chat list opens the new chat list and its group chat creation. */
    private fun newGroupChat(): Activity {
        // The group chat creation is reached from the new chat list that the inbox's create button
        // opens.
        val home = ChatSteps.chatsTab(ChatSteps.signIn(1))
        ChatSteps.tap(home, R.id.create_chat_button)
        val creation = ChatSteps.next(home)
        ChatSteps.tap(creation, R.id.create_group_button)
        return ChatSteps.next(creation)
    }
}
