/*
 * Finds the newest ongoing Stream video call for a chat. It reads private fields of the Stream
 * client through reflection to get the socket's connection id and the SDK's Retrofit instance,
 * builds a GetStreamApi from that Retrofit, and sends a queryCalls request. Control goes from
 * buildUseCase to getOngoingCallForChat, which does the reflection and waits for the id, and then
 * to queryOngoingCall, which builds the filter and checks that the call is active. Errors are
 * wrapped in a Result and logged, but coroutine cancellation is rethrown.
 */
package ch.beekeeper.sdk.ui.domains.videocall.usecases

import ch.beekeeper.clients.shared.sdk.components.call.utils.CallTag
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.ui.domains.videocall.network.GetStreamApi
import ch.beekeeper.sdk.ui.domains.videocall.utils.isActiveCall
import io.getstream.android.video.generated.models.CallResponse
import io.getstream.android.video.generated.models.MemberResponse
import io.getstream.android.video.generated.models.QueryCallsRequest
import io.getstream.video.android.core.StreamVideo
import io.getstream.video.android.core.model.SortField
import io.getstream.video.android.core.model.toRequest
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import retrofit2.Retrofit
import kotlin.time.Duration.Companion.seconds

/**
 * Use case that queries Stream for an ongoing call in a chat conversation.
 *
 * The connection id and the Retrofit instance of the Stream SDK are read from its
 * private fields via reflection; if a field cannot be read, the lookup fails with an error.
 */
class GetOngoingCallForChatUseCase @Inject constructor(
    private val userSession: UserSession,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<GetOngoingCallForChatUseCase.Params, Result<GetOngoingCallForChatUseCase.CallDetails?>>(dispatcher) {

    /**
     * If client is null, every reflective step yields null and the lookup ends in a failed Result
     * at the connectionId check.
     */
    data class Params(
        val client: StreamVideo?,
        val chatId: String,
        val isGroupChat: Boolean,
    )

    /**
     * Holds the call and member list of the single call that queryOngoingCall picked.
     */
    data class CallDetails(
        val call: CallResponse,
        val members: List<MemberResponse>,
    )

    private fun getCurrentUserId() = userSession.getCurrentUserId()

    override suspend fun buildUseCase(params: Params): Result<CallDetails?> =
        getOngoingCallForChat(
            client = params.client,
            chatId = params.chatId,
            isGroupChat = params.isGroupChat,
        )

    private suspend fun getOngoingCallForChat(
        client: StreamVideo?,
        chatId: String,
        isGroupChat: Boolean,
    ): Result<CallDetails?> = runCatching {
        // Follow a well-known path to reach the retrofit instance used by the SDK.
        val coordinatorConnectionModule =
            client?.getPrivateField<Any>(FIELD_NAME_COORDINATOR_CONNECTION_MODULE)

        val socketConnection =
            coordinatorConnectionModule?.getPrivateField<Any>(FIELD_NAME_SOCKET_CONNECTION)

        val connectionIdFlow =
            socketConnection?.getPrivateField<StateFlow<String?>>(FIELD_NAME_CONNECTION_ID)

        /**
         * The field holds a Kotlin lazy delegate, so reading value creates the Retrofit instance
         * if it does not exist yet.
         */
        val retrofit = coordinatorConnectionModule
            ?.getPrivateField<Lazy<*>>(FIELD_NAME_RETROFIT)
            ?.value as? Retrofit

        /**
         * Waits at most 5 seconds (5000 ms) for the flow to emit a non-null id. If
         * connectionIdFlow is null, the block returns null at once.
         */
        val connectionId = withTimeoutOrNull(DEFAULT_CONNECTION_ID_WAIT_TIME.inWholeMilliseconds) {
            connectionIdFlow?.first { it != null }
        }

        /**
         * Inside runCatching, a failed check becomes Result.failure instead of being thrown to the
         * caller.
         */
        checkNotNull(connectionId) { "Failed to get connectionId" }
        val getStreamApi = retrofit?.create(GetStreamApi::class.java)
        checkNotNull(getStreamApi) { "Failed to create GetStreamApi instance" }

        queryOngoingCall(
            getStreamApi = getStreamApi,
            connectionId = connectionId,
            chatId = chatId,
            isGroupChat = isGroupChat,
        )
    }.onFailure { error ->
        if (error is CancellationException) throw error
        // Only errors other than cancellation reach this line, and the returned Result still
        // carries the failure.
        logError(CallTag, "Failed to get ongoing call for chat: $chatId, error: ${error.message}")
    }

    // Reads a private field of the receiver; returns null (and logs) if it is missing or of another type.
    private inline fun <reified T> Any.getPrivateField(fieldName: String): T? =
        try {
            // getDeclaredField searches only the receiver's runtime class, not its superclasses. A
            // field that is missing or inherited throws, and the catch turns that into null.
            val field = javaClass.getDeclaredField(fieldName)
            field.isAccessible = true
            // Because of type erasure, the cast checks only the raw type, so the type arguments of
            // StateFlow are not verified.
            field.get(this) as? T
        } catch (e: Exception) {
            logError("Error getting field ($fieldName) through reflection from ${javaClass.name}")
            null
        }

    private suspend fun queryOngoingCall(
        getStreamApi: GetStreamApi,
        connectionId: String,
        chatId: String,
        isGroupChat: Boolean,
    ): CallDetails? {
        // A null user id makes the query use the chat id filter even for one-to-one chats.
        val currentUserId: String? = getCurrentUserId()
        val response = getStreamApi.queryCalls(
            connectionId = connectionId,
            queryCallsRequest = QueryCallsRequest(
                filterConditions = mapOf<String, Any>(
                    if (!isGroupChat && currentUserId != null) {
                        // Matches calls whose members include both the current user id and the
                        // chatId value, combined with $and.
                        FILTER_OP_AND to listOf(
                            mapOf(FILTER_KEY_MEMBERS to mapOf(FILTER_OP_IN to listOf(currentUserId))),
                            mapOf(FILTER_KEY_MEMBERS to mapOf(FILTER_OP_IN to listOf(chatId))),
                        )
                    } else {
                        // Used for group chats, or when the user id is unknown; matches the custom
                        // chat_id field exactly.
                        FILTER_KEY_CHAT_ID to mapOf(FILTER_OP_EQ to chatId)
                    },
                    FILTER_KEY_ONGOING to true
                ),
                sort = listOf(SortField.Desc("created_at").toRequest()),
                limit = 1
            )
        )

        // Only the newest ongoing call is returned (sorted by created_at descending, limit 1). If
        // isActiveCall rejects it, the result is null and older calls are not checked.
        return response.calls
            .firstOrNull()
            ?.takeIf { it.isActiveCall(currentUserId) }
            ?.let { CallDetails(call = it.call, members = it.members) }
    }


    companion object {
        private const val FILTER_KEY_MEMBERS = "members"
        private const val FILTER_KEY_CHAT_ID = "custom.chat_id"
        private const val FILTER_KEY_ONGOING = "ongoing"
        /**
         * The backslash escapes the dollar sign, so the value is the literal query operator "$eq".
         */
        private const val FILTER_OP_EQ = "\$eq"
        private const val FILTER_OP_IN = "\$in"
        private const val FILTER_OP_AND = "\$and"
        private val DEFAULT_CONNECTION_ID_WAIT_TIME = 5.seconds

        // Field names inside the GetStream SDK, read via reflection.
        private const val FIELD_NAME_RETROFIT = "retrofit\$delegate"
        /**
         * These names must match the SDK's internal field names exactly; if one differs,
         * getPrivateField returns null and the lookup fails.
         */
        private const val FIELD_NAME_CONNECTION_ID = "connectionId"
        private const val FIELD_NAME_SOCKET_CONNECTION = "socketConnection"
        private const val FIELD_NAME_COORDINATOR_CONNECTION_MODULE = "coordinatorConnectionModule"
    }
}
