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
     * The text of the path segment matched by `<name>`, or null when the expression has no such
     * variable.
     */
    fun getMatchedString(name: String): String? = result.variables[name]

    /**
     * The number matched by `<name:[0-9]+>`. Only for variables that the expression limits to
     * digits: a missing or non-numeric value is an error in the route itself.
     */
    fun getMatchedInt(name: String): Int {
        val value = getMatchedString(name)
        return requireNotNull(value?.toIntOrNull()) {
            "Route ${result.pathExpression} has no numeric variable '$name' (value: $value)"
        }
    }

    override fun toString(): String = "MatchResult[url=$url, variables=${result.variables}]"
}
