package ch.beekeeper.clients.shared.sdk.utils.urls

private val absoluteUrlPattern = Regex("^[A-Za-z][A-Za-z0-9+.-]*://.+")
private val urlSchemePattern = Regex("^[A-Za-z][A-Za-z0-9+.-]*://")
private val unsafeFileNameCharacters = Regex("[^A-Za-z0-9._-]")

/**
 * True for a URL that names its scheme and host, e.g. "https://a.ch/x"; false for a path such
 * as "/x" or "x/y".
 */
fun String.isAbsoluteUrl(): Boolean = absoluteUrlPattern.matches(this)

/**
 * Joins [path] to this base URL with exactly one "/" between them: "https://a.ch/" and "/x" give
 * "https://a.ch/x". An empty [path] leaves the base with one trailing "/".
 */
fun String.appendUrlPath(path: String): String = trimEnd('/') + "/" + path.trimStart('/')

/**
 * A relative file path under which the content of this URL can be stored: the scheme is dropped,
 * the host and the path segments become directories and file name, and every character that is
 * not safe in a file name (including those of the query) becomes "_".
 * "https://a.ch/api/forms?id=1" gives "a.ch/api/forms_id_1".
 */
fun String.convertUrlToFilePath(): String {
    val withoutScheme = replaceFirst(urlSchemePattern, "").substringBefore('#')
    val location = withoutScheme.substringBefore('?')
    val query = withoutScheme.substringAfter('?', missingDelimiterValue = "")
    val segments = location.split('/').filter { it.isNotEmpty() }.toMutableList()
    if (query.isNotEmpty()) {
        val last = segments.removeLastOrNull().orEmpty()
        segments += "${last}_$query"
    }
    return segments.joinToString("/") { segment ->
        val safe = segment.replace(unsafeFileNameCharacters, "_")
        if (safe.all { it == '.' }) safe.replace('.', '_') else safe
    }
}
