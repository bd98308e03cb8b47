/*
 * The tenant server's replacement (TenantServer), a file attachment's content under the API
 * (`/api/2/files/{id}`, the links that the app opens in its attachment screen): the stored bytes
 * of the registered file, for a signed-in caller (the download carries the user's token).
 */
package stubs.server

val AttachmentsApi: Area = {
    get("files/{id}") { call ->
        call.user
        val file = call.state.files.firstOrNull { it.id.toString() == call.param("id") } ?: fail(404, "no file ${call.param("id")}")
        Answer(200, call.state.storage[file.key] ?: fail(404, "nothing stored under ${file.key}"), file.mediaType)
    }
}
