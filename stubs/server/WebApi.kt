/*
 * The tenant server's replacement (TenantServer), the tenant's web app as the app's web screens
 * load it: the home page's shortcuts, the pages of /dashboard, /search, /privacy-policy and the
 * tenant's other pages, the artifacts and their pages, the user prompts with their entry page, and
 * the offline forms: their manifest (with its ETag) and the files it names, the blank page with its
 * service worker and the submissions of its sync worker, and the app's package that the tenant hands
 * out itself. Every answer is computed from TenantState.web (seeded from tenant-seed.json's "web").
 */
package stubs.server

import java.security.MessageDigest

val WebApi: Area = {
    get("/dashboard") { call ->
        val user = call.webUser ?: fail(401, "sign in to see the dashboard")
        if (!user.isAdmin) fail(403, "the dashboard is for admins")
        page(
            "Dashboard",
            "<p>Members: ${call.state.users.size}</p><p>Streams: ${call.state.streams.size}</p>" +
                "<p>Posts: ${call.state.posts.size}</p>"
        )
    }

    // The posts the caller may read that contain the query.
    get("/search") { call ->
        val user = call.webUser
        val query = call.query["q"].orEmpty()
        val posts = if (query.isEmpty()) emptyList() else call.state.posts.filter { post ->
            post.text.contains(query, ignoreCase = true) && call.state.stream(post.streamId).let { if (user == null) it.members.isEmpty() else call.state.isMember(it, user) }
        }
        page("Search", "<form action=\"/search\"><input name=\"q\" value=\"${escape(query)}\"></form>" + posts.joinToString("") { "<p>${escape(it.text)}</p>" })
    }

    get("/privacy-policy") { call -> page("Privacy policy", "<p>${escape(call.state.web.privacyPolicy)}</p>") }

    get("/pages/{name}") { call ->
        val page = call.state.web.pages.firstOrNull { it.path == "/pages/${call.param("name")}" } ?: fail(404, "no page")
        page(page.title, "<p>${escape(page.text)}</p>")
    }

    // An artifact as the app reads it: a file names where to download it.
    get("artifacts/{id}") { call ->
        call.user
        val artifact = call.state.web.artifact(call.param("id"))
        json(
            mapOf(
                "name" to artifact.name,
                "type" to artifact.type,
                "metadata" to mapOf(
                    "url" to if (artifact.type == "file") "${TenantServer.URL}artifacts/${artifact.id}/download" else "",
                    "mime_type" to artifact.mimeType,
                ),
            )
        )
    }

    // An artifact's page: a folder lists what it holds.
    get("/artifacts/{id}") { call ->
        val artifact = call.state.web.artifact(call.param("id"))
        val children = call.state.web.artifacts.filter { it.parentId == artifact.id }
        page(artifact.name, children.joinToString("") { "<p><a href=\"/artifacts/${it.id}\">${escape(it.name)}</a></p>" })
    }

    get("/artifacts/{id}/download") { call ->
        val artifact = call.state.web.artifact(call.param("id"))
        Answer(200, artifact.content.toByteArray(), artifact.mimeType)
    }

    // The app's package that the tenant hands out (AnnouncementsApi's required update).
    get("/downloads/{name}") { call ->
        val minimum = call.state.minimumAppVersion
        val bytes = call.state.web.appPackage?.takeIf { call.param("name") == "app-$minimum.apk" } ?: fail(404, "no package")
        Answer(200, bytes, "application/vnd.android.package-archive")
    }

    post("prompts/events") { call ->
        val event = call.json().asJsonObject
        call.state.web.promptEvents += WebState.PromptEvent(event["prompt_id"].asString, call.user.id, event["event_name"].asString)
        noContent()
    }

    // The entry point of a prompt: the prompt's page in a frame.
    get("/__user-prompts/web/") { call ->
        val url = call.query["url"] ?: fail(400, "no prompt page")
        page("Before you go on", "<iframe src=\"${escape(url)}\"></iframe>")
    }

    // The offline forms: a manifest of the forms' data and the app's files, one nested manifest a form.
    get("/forms/offline-manifest.json") { call ->
        val web = call.state.web
        val manifest = mapOf(
            "data" to listOf("/forms/api/forms.json"),
            "assets" to listOf("/forms/app.js", "/forms/sw.js", "/forms/sync-worker.js") + web.extraManifestAssets,
            "manifests" to web.forms.map { "/forms/${it.id}/offline-manifest.json" },
        )
        manifestAnswer(call, "/forms/offline-manifest.json", manifest)
    }

    get("/forms/{id}/offline-manifest.json") { call ->
        val form = call.state.web.form(call.param("id"))
        manifestAnswer(call, "/forms/${form.id}/offline-manifest.json", mapOf("data" to listOf("/forms/api/forms/${form.id}.json"), "assets" to listOf("/forms/${form.id}")))
    }

    get("/forms/api/forms.json") { call -> json(call.state.web.forms.map { mapOf("id" to it.id, "title" to it.title) }) }

    get("/forms/api/forms/{file}") { call ->
        val form = call.state.web.form(call.param("file").removeSuffix(".json"))
        json(mapOf("id" to form.id, "title" to form.title, "fields" to form.fields))
    }

    get("/forms/app.js") { script("document.querySelectorAll('form').forEach(function (form) { form.dataset.offline = 'true'; });") }

    get("/forms/sw.js") { script("self.addEventListener('fetch', function (event) { event.respondWith(caches.match(event.request).then(function (hit) { return hit || fetch(event.request); })); });") }

    // Sends one offline update (a form's submission) to the tenant and tells the page how it went.
    get("/forms/sync-worker.js") {
        script(
            "onmessage = function (message) { fetch('/forms/api/submissions', { method: 'POST', headers: { 'Authorization': 'Token ' + message.data.auth.token }, " +
                "body: JSON.stringify(message.data.payload) }).then(function (response) { postMessage({ payload: { success: response.ok } }); }); };"
        )
    }

    get("/forms/blank") { call ->
        call.state.web.formsRequests += Triple("/forms/blank", call.webUser?.id ?: 0, null)
        page("", "")
    }

    get("/forms") { call ->
        page("Forms", call.state.web.forms.joinToString("") { "<p><a href=\"/forms/${it.id}\">${escape(it.title)}</a></p>" })
    }

    get("/forms/{id}") { call ->
        val form = call.state.web.form(call.param("id"))
        page(form.title, "<form>" + form.fields.joinToString("") { "<label>${escape(it)} <input name=\"${escape(it)}\"></label>" } + "</form>")
    }

    // A form's submission, as the sync worker sends it: the update's data names the form.
    post("/forms/api/submissions") { call ->
        val user = call.user
        val update = call.json().asJsonObject
        val data = update["data"]?.takeIf { it.isJsonObject }?.asJsonObject ?: fail(400, "no data")
        val form = call.state.web.form(data["form_id"]?.asString ?: fail(400, "no form"))
        call.state.web.submissions += WebState.Submission(form.id, user.id, GSON.fromJson<Map<String, Any?>>(data["values"], Map::class.java))
        noContent()
    }
}

/** An announcement's page (AnnouncementsApi answers the upgrade's); its link closes the app's announcement screen. */
fun webAnnouncement(call: Call): Answer {
    val announcement = call.state.web.announcement?.takeIf { it.id == call.param("id") } ?: fail(404, "no announcement")
    return page(announcement.title, "<p>${escape(announcement.text)}</p><p><a href=\"beekeeper://announcement-dismiss\">Close</a></p>")
}

/** An announcement as GET status names it. */
fun announcementJson(announcement: WebState.Announcement) =
    mapOf("id" to announcement.id, "dismissible" to announcement.dismissible, "url" to "${TenantServer.URL}announcements/${announcement.id}")

/** The home page's shortcuts for the caller. */
fun homeShortcuts(call: Call): String {
    val user = call.webUser
    return call.state.web.shortcuts.filter { !it.adminsOnly || user?.isAdmin == true }
        .joinToString("") { "<p><a href=\"${escape(it.url)}\">${escape(it.title)}</a></p>" }
}

/** The signed-in caller of a web page (pages get the app's token only where it trusts them). */
private val Call.webUser: TenantState.User? get() = sessionOrNull?.let { state.user(it.userId) }

private fun WebState.artifact(id: String) = artifacts.firstOrNull { it.id == id } ?: fail(404, "no artifact $id")

private fun WebState.form(id: String) = forms.firstOrNull { it.id.toString() == id } ?: fail(404, "no form $id")

/** A manifest with its ETag (a hash of its content); the same ETag in If-None-Match is answered 304. */
private fun manifestAnswer(call: Call, path: String, manifest: Map<String, Any?>): Answer {
    val body = GSON.toJson(manifest)
    val etag = "\"" + MessageDigest.getInstance("SHA-256").digest(body.toByteArray()).take(8).joinToString("") { "%02x".format(it) } + "\""
    call.state.web.formsRequests += Triple(path, call.webUser?.id ?: 0, call.header("If-None-Match"))
    if (call.header("If-None-Match") == etag) return Answer(304, headers = mapOf("ETag" to etag))
    return Answer(200, GSON.toJson(manifest + ("entityTag" to etag)).toByteArray(), "application/json", mapOf("ETag" to etag))
}

fun page(title: String, body: String) = html(
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${escape(title)}</title></head><body><h1>${escape(title)}</h1>$body</body></html>"
)

private fun script(text: String) = Answer(200, text.toByteArray(), "text/javascript")
