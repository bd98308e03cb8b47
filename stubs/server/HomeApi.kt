/*
 * The tenant server's replacement (TenantServer), the home screen: its web page, the user prompts,
 * the More tab's navigation extensions and the notifications.
 */
package stubs.server

val HomeApi: Area = {
    // The home tab's web page (the web app's; the app's feature flag picks one of the two): the
    // newest posts that the caller may read. The app sends its token only to an https tenant
    // page, so over http it is the page of a visitor: the posts of the streams open to everyone.
    for (page in listOf("/my-home", "/home")) {
        get(page) { call ->
            val user = call.sessionOrNull?.let { call.state.user(it.userId) }
            val streams = call.state.streams.filter { if (user == null) it.members.isEmpty() else call.state.isMember(it, user) }
            val posts = call.state.posts.filter { post -> streams.any { it.id == post.streamId } }.sortedByDescending { it.created }
            html(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${call.state.tenant.name}</title></head><body>" +
                    "<h1>${user?.let { "Welcome, ${it.firstname}" } ?: call.state.tenant.name}</h1>" + homeShortcuts(call) +
                    posts.joinToString("") { "<p><b>${call.state.stream(it.streamId).name}</b> ${it.text}</p>" } +
                    "</body></html>"
            )
        }
    }

    get("prompts") { call ->
        val user = call.user
        json(
            mapOf(
                "prompts" to call.state.prompts.filter { it.userId == user.id }.map { prompt ->
                    mapOf(
                        "id" to prompt.id.toString(),
                        "user_id" to user.id.toString(),
                        "type_name" to "url",
                        // shown from its start on (web area)
                        "triggers" to mapOf("type" to "timeframe", "start" to prompt.start),
                        "properties" to mapOf("url" to prompt.url),
                        "dismissible" to prompt.dismissible,
                    )
                },
            )
        )
    }

    get("navigation_extensions") { call ->
        call.user
        json(
            call.state.navigationExtensions.map { extension ->
                mapOf(
                    "id" to extension.id.toString(),
                    "parent_id" to extension.parentId?.toString(),
                    "title" to extension.title,
                    "type" to if (extension.parentId == null) "section" else "url",
                    // the tenant's own pages under its host (TenantServer.URL)
                    "url" to extension.url?.let { java.net.URI(TenantServer.URL).resolve(it).toString() },
                    "icon" to extension.icon?.let { java.net.URI(TenantServer.URL).resolve(it).toString() },
                    "in_app" to false,
                )
            }
        )
    }

    // Newest first; `before` (a time) pages back.
    get("notifications") { call ->
        val before = call.query["before"]
        val limit = call.query["limit"]?.toInt() ?: 20
        json(
            call.state.notificationsOf(call.user)
                .filter { before == null || it.created < before }
                .take(limit)
                .map { notification ->
                    mapOf(
                        "id" to notification.id.toString(),
                        "avatar" to avatarUrl(call.state.user(notification.fromUserId)),
                        "profile" to call.state.user(notification.fromUserId).username,
                        "text" to notification.text,
                        "notification_type" to notification.type,
                        "created" to notification.created,
                        "opened" to notification.opened,
                        "uri" to notification.uri,
                        "category" to null,
                        "in_app" to false,
                    )
                }
        )
    }

    get("notifications/unread_count") { call ->
        json(mapOf("unread_count" to call.state.notificationsOf(call.user).count { !it.opened }))
    }

    post("notifications/opened") { call ->
        call.state.notificationsOf(call.user).forEach { it.opened = true }
        noContent()
    }

    post("notifications/{id}/opened") { call ->
        val id = call.param("id").toInt()
        val notification = call.state.notificationsOf(call.user).firstOrNull { it.id == id } ?: fail(404, "no notification $id")
        notification.opened = true
        noContent()
    }
}
