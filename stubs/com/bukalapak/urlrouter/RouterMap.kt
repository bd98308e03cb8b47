// Stand-in for the URL router library com.bukalapak:urlrouter (not served by the registry):
// a set of path expressions with their callbacks, under the URL prefixes they apply to.
package com.bukalapak.urlrouter

/**
 * Built with [builder]: `addExpression` names the prefixes a URL may start with (`"*"` for any
 * absolute `scheme://authority`, `"/"` for a bare path), `addPath` a path expression and its
 * callback. Path expressions are split at `/`; a segment is a literal, `<name>` (any one segment),
 * `<name:regex>` (one segment matching the regex) or `*` (one or more remaining segments, only
 * last).
 */
class RouterMap private constructor(
    internal val prefixes: List<String>,
    internal val paths: List<PathEntry>,
) {

    internal class PathEntry(val expression: String, val callback: (Result) -> Unit) {
        val pattern: PathPattern = PathPattern.parse(expression)
    }

    class Builder internal constructor() {
        private val prefixes = mutableListOf<String>()
        private val paths = mutableListOf<PathEntry>()

        fun addExpression(prefix: String): Builder = apply { prefixes.add(prefix) }

        /**
         * Adds the path and returns the finished map (further paths go into a new builder).
         */
        fun addPath(pathExpression: String, callback: (Result) -> Unit): RouterMap {
            paths.add(PathEntry(pathExpression, callback))
            return RouterMap(prefixes.toList(), paths.toList())
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
