/*
 * The tenant server's replacement (TenantServer), uploads: the upload token, the file storage that
 * the token points at (standing in for the cloud storage: a multipart POST answered with the
 * stored key as XML, as that storage answers it, and the stored file read back), and the
 * registration of a stored file as a medium or a file attachment.
 */
package stubs.server

import java.util.UUID

val FilesApi: Area = {
    // A key for the file to come, and a token that lets the storage take it.
    get("files/{usage_type}/upload_token") { call ->
        call.user
        val mediaType = call.query["media_type"] ?: fail(400, "no media_type")
        val key = UUID.randomUUID().toString() + "." + mediaType.substringAfter('/').substringBefore(';')
        val token = UUID.randomUUID().toString()
        call.state.uploadTokens[token] = key
        json(
            mapOf(
                "upload_url" to TenantServer.URL + STORAGE,
                "additional_form_data" to listOf(mapOf("name" to "key", "value" to key), mapOf("name" to "token", "value" to token)),
            )
        )
    }

    // The storage: the token's form fields, then the part "file".
    post("/$STORAGE") { call ->
        val parts = multipart(call.header("Content-Type"), call.bytes)
        val key = parts["key"]?.toString(Charsets.UTF_8) ?: fail(400, "no key")
        val token = parts["token"]?.toString(Charsets.UTF_8)
        if (token == null || call.state.uploadTokens[token] != key) fail(403, "the token does not allow $key")
        val file = parts["file"] ?: fail(400, "no file")
        call.state.uploadTokens.remove(token)
        call.state.storage[key] = file
        Answer(201, "<PostResponse><Location>${TenantServer.URL}$STORAGE/$key</Location><Key>$key</Key></PostResponse>".toByteArray(), "application/xml")
    }

    get("/$STORAGE/{key}") { call ->
        val key = call.param("key")
        val bytes = call.state.storage[key] ?: fail(404, "no file $key")
        Answer(200, bytes, call.state.media.plus(call.state.files).firstOrNull { it.key == key }?.mediaType ?: "application/octet-stream")
    }

    post("media/{usage_type}") { call -> json(mediumJson(call.register(call.state.media)), 201) }

    post("files/{usage_type}") { call -> json(fileJson(call.register(call.state.files)), 201) }

    get("media/{id}") { call ->
        call.user
        json(mediumJson(call.state.media.firstOrNull { it.id == call.param("id").toInt() } ?: fail(404, "no medium")))
    }
}

/** A medium as posts and registrations carry it. */
fun mediumJson(medium: TenantState.Upload) = mapOf(
    "id" to medium.id,
    "name" to medium.name,
    "url" to TenantServer.URL + STORAGE + "/" + medium.key,
    "width" to (medium.width ?: 0),
    "height" to (medium.height ?: 0),
    "duration" to medium.duration,
    "media_type" to medium.mediaType,
    "size" to medium.size,
    "status" to "ready",
    "usage_type" to medium.usageType,
    "thumbnails" to emptyList<Any>(),
    "versions" to emptyList<Any>(),
)

fun fileJson(file: TenantState.Upload) = mapOf(
    "id" to file.id,
    "url" to TenantServer.URL + STORAGE + "/" + file.key,
    "name" to file.name,
    "size" to file.size,
    "media_type" to file.mediaType,
    "usage_type" to file.usageType,
)

private const val STORAGE = "storage"

/** Registers the stored file of the body's key as a new upload of [into]. */
private fun Call.register(into: MutableList<TenantState.Upload>): TenantState.Upload {
    user
    val body = json().asJsonObject
    val key = body["key"]?.asString ?: fail(400, "no key")
    val stored = state.storage[key] ?: fail(400, "nothing stored under $key")
    fun int(name: String) = body[name]?.takeUnless { it.isJsonNull }?.asInt
    return TenantState.Upload(
        id = state.nextId(),
        key = key,
        name = body["name"]?.asString ?: key,
        mediaType = body["media_type"]?.asString ?: "application/octet-stream",
        size = stored.size.toLong(),
        usageType = param("usage_type"),
        width = int("width"),
        height = int("height"),
        duration = body["duration"]?.takeUnless { it.isJsonNull }?.asLong,
    ).also { into += it }
}

/** The parts of a multipart/form-data body by name. */
private fun multipart(contentType: String?, body: ByteArray): Map<String, ByteArray> {
    val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: fail(400, "not multipart")
    // ISO-8859-1 keeps every byte as one character, so the parts' bytes come back unchanged.
    val text = String(body, Charsets.ISO_8859_1)
    return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.associate { part ->
        val head = part.substringBefore("\r\n\r\n")
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1).orEmpty()
        name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }
}
