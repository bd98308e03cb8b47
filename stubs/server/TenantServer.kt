/*
 * Stands in for the tenant's server: its web pages (the login) and its REST API under /api/2/, as
 * the app calls them. Plain http on this machine's loopback, port 80, domain "localhost" (the app's
 * API interceptor keeps only scheme and host, so no other port reaches it). Every answer is
 * computed from a TenantState, seeded from tenant-seed.json beside this file. Built with the
 * tests, never into the app.
 *
 * The routes live in one file an area (StartApi.kt, HomeApi.kt, StreamsApi.kt, ...), each a
 * `val XyzApi: Area = { get("path/{id}") { call -> ... } }` named once in [TenantServer.AREAS].
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.file.StandardOpenOption
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore

/** One area's routes, added to [Routes] when the server is made. */
typealias Area = Routes.() -> Unit

class TenantServer(val state: TenantState = TenantState.seeded()) {

    /** Where the chat server listens (another replacement); GET config names it only when set. */
    data class ChatEndpoint(val host: String, val port: Int, val domain: String)

    @Volatile
    var chat: ChatEndpoint? = null

    private val routes = Routes().apply { AREAS.forEach { it() } }
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var lockChannel: FileChannel? = null
    private var lock: FileLock? = null

    /** While false, the tenant is out of reach: each connection closes without an answer. */
    @Volatile
    var reachable = true

    /**
     * Listens once no other server holds port 80: another test JVM waits here until that one
     * stops.
     */
    fun start(): TenantServer {
        SAME_JVM.acquire()
        val channel = FileChannel.open(LOCK_FILE.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE)
        lockChannel = channel
        lock = channel.lock()
        executor = Executors.newCachedThreadPool()
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0).apply {
            createContext("/") { exchange ->
                try {
                    if (reachable) answer(exchange)
                } finally {
                    exchange.close()
                }
            }
            setExecutor(this@TenantServer.executor)
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        lock?.release()
        lockChannel?.close()
        server = null
        lock = null
        lockChannel = null
        SAME_JVM.release()
    }

    /** Checks the chat login of a user: the xmpp secret that GET config handed out. */
    fun authenticateChat(username: String, secret: String): Boolean = state.locked { checkChatSecret(username, secret) }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val answer = try {
            val (handler, params) = routes.find(exchange.requestMethod, path)
            val call = Call(this, exchange, params)
            state.locked { handler(call) }
        } catch (failure: Failure) {
            json(mapOf("error" to failure.message), failure.status)
        } catch (error: Exception) {
            error.printStackTrace()
            json(mapOf("error" to error.toString()), 500)
        }
        answer.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        answer.type?.let { exchange.responseHeaders.add("Content-Type", it) }
        if (answer.body.isEmpty()) {
            exchange.sendResponseHeaders(answer.status, -1)
        } else {
            exchange.sendResponseHeaders(answer.status, answer.body.size.toLong())
            exchange.responseBody.write(answer.body)
        }
    }

    companion object {
        /**
         * The tenant's host: localhost, or the name in the system property beekeeper.tenantDomain
         * (one that this machine's hosts file puts on the loopback).
         */
        val DOMAIN: String = System.getProperty("beekeeper.tenantDomain") ?: "localhost"
        const val PORT = 80
        val URL = "http://$DOMAIN/"
        const val API = "/api/2/"

        /** The areas of the API, one file each. */
        private val AREAS: List<Area> = listOf(StartApi, HomeApi, StreamsApi, StreamPostsApi, FilesApi, AnnouncementsApi, WebApi, OutsideApi, PeopleApi, ChatApi, CommentsApi, AttachmentsApi)

        private val SAME_JVM = Semaphore(1)
        private val LOCK_FILE = File(System.getProperty("java.io.tmpdir"), "tenant-server-$PORT.lock")

        /** Runs the server by hand until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            TenantServer().start()
            println("Tenant server on $URL")
        }
    }
}

/** Routes by method and path; a path without a leading slash is under [TenantServer.API]. */
class Routes {
    private class Route(val method: String, val pattern: Regex, val names: List<String>, val handler: (Call) -> Answer)

    private val routes = mutableListOf<Route>()

    fun get(path: String, handler: (Call) -> Answer) = add("GET", path, handler)
    fun post(path: String, handler: (Call) -> Answer) = add("POST", path, handler)
    fun put(path: String, handler: (Call) -> Answer) = add("PUT", path, handler)
    fun delete(path: String, handler: (Call) -> Answer) = add("DELETE", path, handler)

    private fun add(method: String, path: String, handler: (Call) -> Answer) {
        val names = mutableListOf<String>()
        val full = if (path.startsWith("/")) path else TenantServer.API + path
        val pattern = full.split('/').joinToString("/") { segment ->
            if (segment.startsWith("{") && segment.endsWith("}")) {
                names += segment.removeSurrounding("{", "}")
                "([^/]+)"
            } else {
                Regex.escape(segment)
            }
        }
        routes += Route(method, Regex(pattern), names, handler)
    }

    internal fun find(method: String, path: String): Pair<(Call) -> Answer, Map<String, String>> {
        val matching = routes.mapNotNull { route -> route.pattern.matchEntire(path)?.let { route to it } }
        if (matching.isEmpty()) fail(404, "no page $path")
        val (route, match) = matching.firstOrNull { it.first.method == method } ?: fail(405, "$method not allowed on $path")
        return route.handler to route.names.zip(match.groupValues.drop(1).map(::decode)).toMap()
    }
}

/** One request: its path parameters, query, body and caller. */
class Call internal constructor(val server: TenantServer, private val exchange: HttpExchange, private val params: Map<String, String>) {

    val state: TenantState get() = server.state

    fun param(name: String): String = params.getValue(name)

    val query: Map<String, String> by lazy { parseForm(exchange.requestURI.rawQuery) }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The body as sent (a file to store). */
    val bytes: ByteArray by lazy { exchange.requestBody.readBytes() }

    val body: String by lazy { bytes.toString(Charsets.UTF_8) }

    /** The body as JSON (JsonNull when empty). */
    fun json(): JsonElement = JsonParser.parseString(body)

    /** The body of a submitted form. */
    val form: Map<String, String> by lazy { parseForm(body) }

    /** The caller's session, from `Authorization: Token <t>`; null without one or for an unknown one. */
    val sessionOrNull: TenantState.Session?
        get() = header("Authorization")?.removePrefix("Token ")?.let { state.session(it) }

    /** The caller's session; a call without one is answered 401. */
    val session: TenantState.Session get() = sessionOrNull ?: fail(401, "not signed in")

    /** The signed-in caller. */
    val user: TenantState.User get() = state.user(session.userId)
}

/** What a route answers. */
class Answer(val status: Int, val body: ByteArray = ByteArray(0), val type: String? = null, val headers: Map<String, String> = emptyMap())

/** Ends a request with [status] (caught by the server). */
class Failure(val status: Int, message: String) : RuntimeException(message)

fun fail(status: Int, message: String): Nothing = throw Failure(status, message)

/** JSON as the app reads it: nulls written out (kotlinx requires some keys even when null). */
val GSON: Gson = GsonBuilder().serializeNulls().create()

fun json(value: Any?, status: Int = 200) =
    Answer(status, GSON.toJson(value).toByteArray(), "application/json; charset=utf-8")

fun html(text: String, status: Int = 200) = Answer(status, text.toByteArray(), "text/html; charset=utf-8")

fun redirect(location: String) = Answer(302, headers = mapOf("Location" to location))

/** An answer without content (the app's calls that return nothing). */
fun noContent() = Answer(204)

private fun decode(text: String): String = URLDecoder.decode(text, Charsets.UTF_8)

private fun parseForm(text: String?): Map<String, String> =
    text.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
        decode(pair.substringBefore('=')) to decode(pair.substringAfter('=', ""))
    }
