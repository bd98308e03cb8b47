package ch.beekeeper.sdk.ui.urls

import android.net.Uri
import com.bukalapak.urlrouter.Result

/**
 * What a route matched: the absolute URL and the values of the path expression's variables.
 */
class MatchResult(
    val url: Uri,
    private val result: Result,
) {

    /**
     * The text of the path segment matched by `<name>`; empty when the matched expression has no
     * such variable (a route with several expressions, e.g. "/chats/<group_chat_id>" and
     * "/chats/user/<user_id>", reads the variable of the other one as empty).
     */
    fun getMatchedString(name: String): String = result.variables[name].orEmpty()

    /**
     * The number matched by `<name:[0-9]+>`. Only for variables that the expression limits to
     * digits: a missing or non-numeric value is an error in the route itself.
     */
    fun getMatchedInt(name: String): Int {
        val value = getMatchedString(name)
        return requireNotNull(value.toIntOrNull()) {
            "Route ${result.pathExpression} has no numeric variable '$name' (value: $value)"
        }
    }

    override fun toString(): String = "MatchResult[url=$url, variables=${result.variables}]"
}
