/*
 * The tenant server's replacement (TenantServer), a required upgrade: while the tenant serves no
 * app older than its minimum version (TenantState.minimumAppVersion) and the caller's app (its
 * SDK-Version header) is older, the status names the update (the store's, or the tenant's own package
 * for an app that no store installed) and an announcement that cannot be dismissed, whose page links
 * to the upgrade.
 */
package stubs.server

val AnnouncementsApi: Area = {
    get("/announcements/{id}") { call ->
        val version = call.state.minimumAppVersion?.takeIf { call.param("id") == "upgrade-$it" }
            ?: return@get webAnnouncement(call)
        html(
            """
            <!DOCTYPE html>
            <html><head><meta charset="utf-8"><title>Update required</title></head>
            <body>
            <h1>Update required</h1>
            <p>${call.state.tenant.name} needs version $version of the app or newer.</p>
            <a href="beekeeper://upgrade">Update now</a>
            </body></html>
            """.trimIndent()
        )
    }
}

/** The update that the caller's app must install, or null while it is new enough. */
fun requiredUpdate(call: Call): Map<String, String>? {
    val minimum = call.state.minimumAppVersion ?: return null
    if (!isOlder(call.header("SDK-Version").orEmpty(), minimum)) return null
    // The tenant's own package (web area) goes to an app that no store installed.
    if (call.state.web.appPackage != null && call.query["installed_from_store"] == "false") {
        return mapOf("version" to minimum, "url" to "${TenantServer.URL}downloads/app-$minimum.apk")
    }
    return mapOf("version" to minimum, "url" to "https://play.google.com/store/apps/details?id=${call.header("SDK-Bundle-Id")}")
}

/** The announcement of [requiredUpdate]: it cannot be dismissed. */
fun upgradeAnnouncement(call: Call): Map<String, Any>? = requiredUpdate(call)?.let { update ->
    mapOf("id" to "upgrade-${update["version"]}", "dismissible" to false, "url" to "${TenantServer.URL}announcements/upgrade-${update["version"]}")
}

/** Compares the numbers of two versions ("11.4.0b369": 11, 4, 0; the build is left out). */
private fun isOlder(version: String, than: String): Boolean {
    fun numbers(text: String) = Regex("\\d+").findAll(text.substringBefore('b')).map { it.value.toInt() }.toList()
    val (mine, theirs) = numbers(version) to numbers(than)
    for (index in 0 until maxOf(mine.size, theirs.size)) {
        val (a, b) = mine.getOrElse(index) { 0 } to theirs.getOrElse(index) { 0 }
        if (a != b) return a < b
    }
    return false
}
