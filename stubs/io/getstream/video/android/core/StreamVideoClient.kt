// Stand-in for io.getstream.video.android.core.StreamVideoClient of the Stream Video SDK, which the
// registry does not serve. Like the real client, its connection module holds the socket connection
// (with the id of the connection) and a Retrofit client of the service's REST API; that client is
// answered here by the stand-in's call service (see StreamCoordinator), so queries of calls work.
// A ringing call's push message shows the incoming-call notification, as the SDK's notification
// handler does.
package io.getstream.video.android.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer

import io.getstream.android.video.generated.models.QueryCallsRequest
import io.getstream.android.video.generated.models.QueryCallsResponse
import io.getstream.result.Result
import io.getstream.video.android.core.internal.StreamCoordinator
import io.getstream.video.android.model.Device
import io.getstream.video.android.model.StreamCallId
import io.getstream.video.android.model.User
import io.getstream.video.android.ui.common.StreamCallActivity

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.MutableStateFlow

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

import org.threeten.bp.OffsetDateTime

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class StreamVideoClient internal constructor(
    internal val context: Context,
    override val user: User,
    internal val token: String,
) : StreamVideo {

    private val coordinatorConnectionModule = CoordinatorConnectionModule()
    private val calls = ConcurrentHashMap<String, Call>()
    init {
        StreamCoordinator.register(user)
        coordinatorConnectionModule.connect()
    }

    override fun call(type: String, id: String): Call =
        calls.getOrPut("$type:$id") { Call(this, type, id, user) }

    /** No device is registered with this stand-in, so there is none to remove. */
    override suspend fun deleteDevice(device: Device): Result<Unit> = Result.Success(Unit)

    override fun handlePushMessage(payload: Map<String, Any?>): Boolean {
        if (payload["type"] != "call.ring") return false
        val cid = payload["call_cid"] as? String ?: return false
        val callId = StreamCallId.fromCallCid(cid)
        call(callId.type, callId.id).ring()
        showIncomingCall(callId, payload["created_by_display_name"] as? String)
        return true
    }

    /**
     * The notification of a ringing call: its full-screen intent opens the app's activity for
     * ACTION_INCOMING_CALL, found by its intent filter, as the SDK finds it; none without one.
     */
    private fun showIncomingCall(callId: StreamCallId, callerName: String?) {
        val intent = Intent(StreamCallActivity.ACTION_INCOMING_CALL).setPackage(context.packageName)
        if (context.packageManager.resolveActivity(intent, 0) == null) return
        intent.putExtra(StreamCallActivity.EXTRA_CID, callId.cid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(
            context,
            callId.cid.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notificationManager = context.getSystemService(NotificationManager::class.java) ?: return
        notificationManager.createNotificationChannel(
            NotificationChannel(INCOMING_CALLS_CHANNEL, "Incoming calls", NotificationManager.IMPORTANCE_HIGH)
        )
        val notification = NotificationCompat.Builder(context, INCOMING_CALLS_CHANNEL)
            .setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle(callerName)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true)
            .setOngoing(true)
            .build()
        notificationManager.notify(callId.cid.hashCode(), notification)
    }

    override suspend fun logOut() {
        calls.values.forEach { it.leave() }
        calls.clear()
        coordinatorConnectionModule.disconnect()
    }

    private class SocketConnection {
        private val connectionId = MutableStateFlow<String?>(null)

        fun connect() {
            connectionId.value = UUID.randomUUID().toString()
        }

        fun disconnect() {
            connectionId.value = null
        }
    }

    private class CoordinatorConnectionModule {
        private val socketConnection = SocketConnection()

        private val retrofit by lazy {
            Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(OkHttpClient.Builder().addInterceptor(CoordinatorInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }

        fun connect() = socketConnection.connect()

        fun disconnect() = socketConnection.disconnect()
    }

    /**
     * Answers the REST calls of the app from the stand-in's call service: POST /video/calls (a
     * query of calls). Anything else is not found.
     */
    private class CoordinatorInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val (code, body) = if (request.method == "POST" && request.url.encodedPath == "/video/calls") {
                val buffer = Buffer().also { request.body?.writeTo(it) }
                val query = gson.fromJson(buffer.readUtf8(), QueryCallsRequest::class.java) ?: QueryCallsRequest()
                200 to gson.toJson(QueryCallsResponse(calls = StreamCoordinator.query(query)))
            } else {
                404 to "{\"message\":\"Not found\"}"
            }
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message(if (code == 200) "OK" else "Not Found")
                .body(body.toResponseBody(JSON))
                .build()
        }
    }

    private companion object {
        const val BASE_URL = "https://video.stream-io-api.invalid/"
        const val INCOMING_CALLS_CHANNEL = "incoming_calls"
        val JSON = "application/json".toMediaType()

        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(
                OffsetDateTime::class.java,
                JsonSerializer<OffsetDateTime> { value, _, _ -> JsonPrimitive(value.toString()) },
            )
            .registerTypeAdapter(
                OffsetDateTime::class.java,
                JsonDeserializer { json, _, _ -> OffsetDateTime.parse(json.asString) },
            )
            .create()
    }
}
