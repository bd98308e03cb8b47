package ch.beekeeper.app

import android.os.Looper
import android.view.View
import android.widget.TextView
import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.customviews.BottomNavigationBar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The jobs on a conversation's own messages, each from the signed-in start (Mira, user 1) against the
 * tenant and chat servers' replacements, with Tomas (user 2) on the other side in a chat session of his own.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ChatMessageJobsTest : ChatJobs() {

    @Test
    fun `a message from another user shows the Chats tab's red dot until the chat is read`() {
        ChatSteps.peer(2).send(ChatSteps.jid(1), "Crates are in the van")
        val home = ChatSteps.signIn(1)
        val dot = requireNotNull(home.window.decorView.find<BottomNavigationBar>()?.getNavigationTab("Chats")).findViewById<View>(R.id.badge)
        requireNotNull(ChatSteps.await { dot.isShown.takeIf { it } }) { "no red dot on the Chats tab" }
        ChatSteps.awaitText(ChatSteps.open(ChatSteps.chatsTab(home), "Crates are in the van"), "Crates are in the van")
        requireNotNull(ChatSteps.await { (dot.visibility == View.GONE).takeIf { it } }) { "the red dot stays once the chat is read" }
    }

    @Test
    fun `a muted group chat unmuted from its details is unmuted for the chat server`() {
        val mira = ChatSteps.peer(1)
        ChatSteps.rest(2, "POST", "chats/groups", """{"title": "Bake sale", "user_ids": ["1"]}""")
        val chat = ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Bake sale")
        val muting = ChatSteps.open(chat, "Bake sale")
        ChatSteps.tap(muting, R.id.group_notification_settings)
        ChatSteps.tapInDialog("1 hour")
        ChatSteps.awaitReceived(mira, "<mute>2")
        mira.received.clear()
        // the details offer to unmute once they have taken the chat's new mute state
        ChatSteps.awaitText(muting, "Unmute notifications")
        ChatSteps.tap(muting, R.id.group_notification_settings)
        ChatSteps.tapInDialog("Unmute notifications")
        ChatSteps.awaitReceived(mira, "<mute>0")
    }

    @Test
    fun `an own message deleted from its menu shows as deleted and is retracted for the other user`() {
        val tomas = ChatSteps.peer(2)
        tomas.send(ChatSteps.jid(1), "Who locks up?")
        val chat = ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Who locks up?")
        // the chat takes what is typed once it has opened: until then (its unread marker fetched) it would put its draft in the bar
        ChatSteps.awaitText(chat, "Who locks up?")
        ChatSteps.send(chat, "Priya does")
        val sent = ChatSteps.stanzaId(ChatSteps.awaitReceived(tomas, "Priya does"))
        ChatSteps.messageAction(chat, "Priya does", "Delete")
        ChatSteps.await { ShadowDialog.getLatestDialog()?.window?.decorView?.find<TextView> { it.isShown && it.text.toString() == "Delete this message for everyone in the chat?" } }
        ChatSteps.tapInDialog("Delete")
        ChatSteps.awaitText(chat, "You deleted this message")
        ChatSteps.awaitReceived(tomas, "urn:esl:message-retract-by-stanza-id:0", "id='$sent'")
    }

    @Test
    fun `an own message ends the chat's unread messages, in the inbox and at the unread marker`() {
        val tomas = ChatSteps.peer(2)
        val mira = ChatSteps.peer(1)
        tomas.send(ChatSteps.jid(1), "Dough is resting")
        // read on Mira's other device
        mira.read(ChatSteps.jid(2), ChatSteps.stanzaId(ChatSteps.awaitReceived(mira, "Dough is resting")))
        tomas.send(ChatSteps.jid(1), "Shape it at noon")
        val home = ChatSteps.chatsTab(ChatSteps.signIn(1))
        assertTrue("1" in ChatSteps.awaitText(home, "Shape it at noon"))
        val chat = ChatSteps.open(home, "Shape it at noon")
        ChatSteps.awaitText(chat, "Unread messages")
        // the app asks for the marker again
        ChatSteps.send(chat, "Will do")
        ChatSteps.await { ("1" !in AppStartDriver.describe(home).texts).takeIf { it } }
        // the inbox takes a second tap on a chat only half a second after the first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse("Unread messages" in ChatSteps.awaitText(ChatSteps.open(home, "Will do"), "Will do"))
    }
}
