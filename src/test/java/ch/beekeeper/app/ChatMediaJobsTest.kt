package ch.beekeeper.app

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import ch.beekeeper.features.chat.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The chat's media jobs, each from the signed-in start (Mira, user 1) in a conversation with Tomas
 * (user 2), who holds a chat session of his own: what the user sends went through the tenant's
 * storage, and the message that reaches Tomas refers to the upload.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatMediaJobsTest : TenantJobs() {

    /** Mira's conversation with [tomas], opened from her Chats tab on his message [text]. */
    private fun conversation(tomas: ChatSteps.Peer, text: String): Activity {
        tomas.send(ChatSteps.jid(1), text)
        return ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), text)
    }

    /** Picks [name] through the message bar's attachment [type] and sends it from its confirm screen. */
    private fun attach(chat: Activity, type: String, name: String) {
        // the screens started on the way here (Robolectric keeps them all)
        shadowOf(chat).clearNextStartedActivities()
        ChatSteps.tap(chat, R.id.attachment_button)
        ChatSteps.tapText(chat.window.decorView, type)
        MediaSteps.pick(chat, name)
        ChatSteps.forResult(chat, ::confirm)
    }

    /** Sends what the confirm screen [confirm] shows, once its upload is done. */
    private fun confirm(confirm: Activity) {
        requireNotNull(ChatSteps.await { ChatSteps.sendOffered(confirm).takeIf { it } }) { "nothing offered for sending" }
        confirm.findViewById<EditText>(R.id.message_input).onEditorAction(EditorInfo.IME_ACTION_SEND)
    }

    /** The uploads that the tenant had registered when the test began. */
    private val earlier = server.state.locked { (media + files).map { it.id }.toSet() }

    /** The message [received] refers to the new upload [name] that the tenant's storage holds. */
    private fun assertRefers(received: String, name: String) {
        val upload = requireNotNull(server.state.locked { (media + files).lastOrNull { it.id !in earlier && it.name.startsWith(name) } }) { "$name not uploaded" }
        assertTrue(received, upload.key in received && server.state.locked { upload.key in storage })
    }

    @Test
    fun `a file picked in a conversation is confirmed and reaches the other user as an attachment`() {
        val tomas = ChatSteps.peer(2)
        val chat = conversation(tomas, "Send me the plan")
        attach(chat, "File", "agenda.pdf")
        assertRefers(ChatSteps.awaitReceived(tomas, "file-attachment", "agenda.pdf"), "agenda.pdf")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun setUpChat() = ChatSteps.startChat(server)

        @AfterClass
        @JvmStatic
        fun stopChat() = ChatSteps.stopChat()
    }
}
