package ch.beekeeper.sdk.ui.urls

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.bukalapak.urlrouter.Router
import com.bukalapak.urlrouter.RouterMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The variables that routes read from a matched link: a route with several expressions (ChatUrl's
 * "/chats/<group_chat_id>" and "/chats/user/<user_id>") reads the other expression's variable as
 * empty, and a numeric id (StreamUrl, PostUrl) is read as a number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchResultTest {

    private fun match(url: String, vararg expressions: String): MatchResult? {
        var matched: MatchResult? = null
        val router = Router()
        expressions.forEach { expression ->
            router.map(RouterMap.builder().addExpression("/").addPath(expression) {
                matched = MatchResult(Uri.parse(url), it)
            })
        }
        router.route(ApplicationProvider.getApplicationContext(), url)
        return matched
    }

    @Test
    fun `a variable of the other expression reads as empty`() {
        val result = requireNotNull(match("/chats/user/jane", "/chats/<group_chat_id>", "/chats/user/<user_id>"))

        assertEquals("jane", result.getMatchedString("user_id"))
        assertEquals("", result.getMatchedString("group_chat_id"))
    }

    @Test
    fun `a numeric id is read as a number and a non-numeric one is refused`() {
        assertEquals(42, requireNotNull(match("/streams/42", "/streams/<stream_id:[0-9]+>")).getMatchedInt("stream_id"))

        val named = requireNotNull(match("/profiles/jane", "/profiles/<stream_id>"))
        assertThrows(IllegalArgumentException::class.java) { named.getMatchedInt("stream_id") }
    }
}
