package ch.beekeeper.app

import android.app.Activity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The chat's connection jobs from the signed-in start (Mira, user 1): the connection bar while the
 * chat server is away, a group message reaching every member, marking a short chat read and the
 * inbox catching up after the connection came back; Tomas (user 2) and Priya (user 3) on the other
 * side in chat sessions of their own.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatConnectionJobsTest : ChatJobs() {

    @Before
    fun forgetComposeFrames() = AppStartDriver.forgetComposeFrames()

    /** The label of the connection bar that tells of a problem, if [screen] shows one. */
    private fun problemBar(screen: Activity) = AppStartDriver.describe(screen).texts.firstOrNull { text ->
        listOf("Chats could not be synchronized", "Waiting for network", "No internet connection").any { it in text }
    }

    /** Waits until [screen] shows the connection bar of a problem ([shown]) or none. */
    private fun awaitProblemBar(screen: Activity, shown: Boolean, timeoutMs: Long = 30_000) = requireNotNull(
        ChatSteps.await(timeoutMs) { (problemBar(screen) != null == shown).takeIf { it } }
    ) { "connection bar ${if (shown) "not shown" else "still shown"}: ${AppStartDriver.describe(screen).texts}" }

    @Test
    fun `the conversation shows the connection bar while the chat server is down, and it goes once the server is back`() {
        ChatSteps.peer(2).send(ChatSteps.jid(1), "Is the oven on?")
        val chat = ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Is the oven on?")
        awaitProblemBar(chat, shown = false)
        ChatSteps.chat.stop()
        try {
            awaitProblemBar(chat, shown = true)
        } finally {
            ChatSteps.chat.start(server.chat!!.port)
        }
        awaitProblemBar(chat, shown = false, timeoutMs = 90_000)
    }

    @Test
    fun `a message sent in a group chat reaches every member`() {
        val tomas = ChatSteps.peer(2)
        val priya = ChatSteps.peer(3)
        ChatSteps.rest(1, "POST", "chats/groups", """{"title": "Bake sale", "user_ids": ["2", "3"]}""")
        val chat = ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Bake sale")
        ChatSteps.send(chat, "Cakes by noon")
        ChatSteps.awaitReceived(tomas, "groupchat", "Cakes by noon")
        ChatSteps.awaitReceived(priya, "groupchat", "Cakes by noon")
    }

    @Test
    fun `a short chat opened with an unread message marks it read, and the sender hears of it`() {
        val tomas = ChatSteps.peer(2)
        tomas.send(ChatSteps.jid(1), "Rolls are ready")
        ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), "Rolls are ready")
        ChatSteps.awaitReceived(tomas, "<mark", "fully-read")
    }

    @Test
    fun `the inbox catches up on reconnecting with a message sent while the app was away`() {
        ChatSteps.peer(2).send(ChatSteps.jid(1), "Van leaves at six")
        val home = ChatSteps.chatsTab(ChatSteps.signIn(1))
        ChatSteps.awaitText(home, "Van leaves at six")
        val endpoint = requireNotNull(server.chat)
        ChatSteps.chat.stop()
        awaitProblemBar(home, shown = true)
        // Tomas writes while the app is away: the server listens for him where the app does not look
        server.chat = endpoint.copy(port = ChatSteps.chat.start())
        val unread = ChatSteps.chat.unreadMessages("1")
        ChatSteps.peer(2).send(ChatSteps.jid(1), "Crates are in the van")
        ChatSteps.await { (ChatSteps.chat.unreadMessages("1") > unread).takeIf { it } }
        ChatSteps.chat.stop()
        server.chat = endpoint.copy(port = ChatSteps.chat.start(endpoint.port))
        ChatSteps.awaitText(home, "Crates are in the van", timeoutMs = 90_000)
    }
}
