package ch.beekeeper.app

import android.os.Looper
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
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
class ChatMessageJobsTest {

    @Test
    fun `an own message deleted from its menu shows as deleted and is retracted for the other user`() {
        val tomas = ChatSteps.peer(2)
        tomas.send(ChatSteps.jid(1), "Who locks up?")
        val chat = ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Who locks up?")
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

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() = ChatSteps.startServers()

        @AfterClass
        @JvmStatic
        fun stop() = ChatSteps.stopServers()
    }
}
