// Stand-in for the URL router library com.bukalapak:urlrouter (not served by the registry):
// parsing and matching of path expressions.
package com.bukalapak.urlrouter

/**
 * A parsed path expression; see [RouterMap] for the syntax.
 */
internal class PathPattern private constructor(private val segments: List<Segment>) {

    internal sealed class Segment {
        /** Higher is more specific. */
        abstract val specificity: Int

        class Literal(val text: String) : Segment() {
            override val specificity = 3
        }

        class Variable(val name: String, val regex: Regex?) : Segment() {
            override val specificity = if (regex != null) 2 else 1
        }

        object Rest : Segment() {
            override val specificity = 0
        }
    }

    /**
     * Segment by segment specificity, to rank two patterns that both match a path.
     */
    val specificity: List<Int> = segments.map { it.specificity }

    /**
     * The variables of a match, or null when the path does not match.
     */
    fun match(pathSegments: List<String>): Map<String, String>? {
        val variables = mutableMapOf<String, String>()
        segments.forEachIndexed { index, segment ->
            when (segment) {
                is Segment.Rest -> return if (pathSegments.size > index) variables else null
                is Segment.Literal -> if (pathSegments.getOrNull(index) != segment.text) return null
                is Segment.Variable -> {
                    val value = pathSegments.getOrNull(index) ?: return null
                    if (segment.regex != null && !segment.regex.matches(value)) return null
                    variables[segment.name] = value
                }
            }
        }
        return if (pathSegments.size == segments.size) variables else null
    }

    companion object {
        private val VARIABLE = Regex("<([^:>]+)(?::(.+))?>")

        fun parse(expression: String): PathPattern {
            val segments = splitPath(expression).mapIndexed { index, text ->
                val variable = VARIABLE.matchEntire(text)
                when {
                    text == "*" -> {
                        require(index == splitPath(expression).lastIndex) { "'*' must be the last segment: $expression" }
                        Segment.Rest
                    }

                    variable != null -> Segment.Variable(
                        name = variable.groupValues[1],
                        regex = variable.groups[2]?.value?.let(::Regex),
                    )

                    else -> Segment.Literal(text)
                }
            }
            return PathPattern(segments)
        }

        /**
         * "/" and "" have no segments; empty segments from doubled or trailing slashes are dropped.
         */
        fun splitPath(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }
    }
}
