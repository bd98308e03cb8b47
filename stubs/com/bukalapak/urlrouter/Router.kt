// Stand-in for the URL router library com.bukalapak:urlrouter (not served by the registry):
// matches a URL against the mapped path expressions and runs the callback of the best match.
package com.bukalapak.urlrouter

import android.content.Context
import java.net.URLDecoder

class Router {

    private val maps = mutableListOf<RouterMap>()

    fun map(routerMap: RouterMap) {
        maps.add(routerMap)
    }

    /**
     * Runs the callback of the matching path and returns true, or returns false when no path
     * matches. When several paths match, the most specific one wins (comparing segment by segment:
     * literal, then `<name:regex>`, then `<name>`, then `*`); among equally specific ones the first
     * mapped.
     */
    fun route(context: Context, url: String): Boolean {
        val withoutFragment = url.substringBefore('#')
        val rawPath = withoutFragment.substringBefore('?')
        val query = withoutFragment.substringAfter('?', "")

        var best: Triple<RouterMap.PathEntry, Map<String, String>, List<Int>>? = null
        for (routerMap in maps) {
            val path = routerMap.pathFor(rawPath) ?: continue
            val segments = PathPattern.splitPath(path).map(::decodePathSegment)
            for (entry in routerMap.paths) {
                val variables = entry.pattern.match(segments) ?: continue
                val specificity = entry.pattern.specificity
                if (best == null || compare(specificity, best.third) > 0) {
                    best = Triple(entry, variables, specificity)
                }
            }
        }
        val (entry, variables) = best ?: return false
        entry.callback(
            Result(
                context = context,
                url = url,
                pathExpression = entry.expression,
                variables = variables,
                queries = parseQuery(query),
            )
        )
        return true
    }

    /**
     * The path part of the URL when it starts with one of the map's prefixes, else null.
     */
    private fun RouterMap.pathFor(url: String): String? {
        for (prefix in prefixes) {
            when (prefix) {
                "*" -> {
                    val schemeEnd = url.indexOf("://")
                    if (schemeEnd > 0) {
                        val pathStart = url.indexOf('/', schemeEnd + 3)
                        return if (pathStart < 0) "/" else url.substring(pathStart)
                    }
                }

                "/" -> if (url.startsWith("/")) return url
                else -> if (url.startsWith(prefix)) return "/" + url.removePrefix(prefix).trimStart('/')
            }
        }
        return null
    }

    private fun compare(first: List<Int>, second: List<Int>): Int {
        for (index in 0 until maxOf(first.size, second.size)) {
            val difference = first.getOrElse(index) { -1 } - second.getOrElse(index) { -1 }
            if (difference != 0) return difference
        }
        return 0
    }

    private fun parseQuery(query: String): Map<String, String> {
        val result = linkedMapOf<String, String>()
        query.split('&').filter { it.isNotEmpty() }.forEach { pair ->
            val name = decode(pair.substringBefore('='))
            val value = decode(pair.substringAfter('=', ""))
            result.putIfAbsent(name, value)
        }
        return result
    }

    private fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")

    /**
     * Percent-decoding only: in a path a '+' is a plus sign, not a space.
     */
    private fun decodePathSegment(text: String): String = decode(text.replace("+", "%2B"))
}
