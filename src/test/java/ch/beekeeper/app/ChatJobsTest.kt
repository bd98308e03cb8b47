package ch.beekeeper.app

import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The chat jobs, each from the signed-in start (Mira, user 1) against the tenant and chat servers'
 * replacements, with Tomas (user 2) or Priya (user 3) on the other side in a chat session of
 * their own.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatJobsTest {

    @Test
    fun `the inbox shows a message that another user sent`() {
        ChatSteps.peer(2).send(ChatSteps.jid(1), "The rye is proving")
        val home = ChatSteps.chatsTab(ChatSteps.signIn(1))
        val texts = ChatSteps.awaitText(home, "The rye is proving")
        // one unread message
        assertTrue(texts.toString(), "1" in texts)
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
