/*
 * Creates a Stream video call for the given members plus the current user, or, when a call is
 * already ongoing for the chat, loads it from VideoCallManager, copies its members into the local
 * call state, then accepts and joins it. Any error from these steps is turned into an exception
 * and thrown inside suspendRunCatching. When there is no error, the same Call passed in is
 * returned.
 */
package ch.beekeeper.sdk.ui.domains.videocall.usecases

import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager
import io.getstream.android.video.generated.models.CallMemberUpdatedEvent
import io.getstream.result.Error
import io.getstream.result.Error.ThrowableError
import io.getstream.result.Result.Failure
import io.getstream.result.extractCause
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.call.CallType
import kotlinx.coroutines.CoroutineDispatcher
import org.threeten.bp.OffsetDateTime
import retrofit2.HttpException
import javax.inject.Inject

class CreateVideoCallUseCase @Inject constructor(
    private val videoCallManager: VideoCallManager,
    private val ioDispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<CreateVideoCallUseCase.Params, Result<Call>>(ioDispatcher) {

    override suspend fun buildUseCase(params: Params): Result<Call> {
        return suspendRunCatching {
            val call = params.call
            // Adding userId always lists the caller as a member; if members already holds it, the
            // Set keeps one copy.
            val membersSet = params.members + params.userId
            val result = if (params.isCallOngoing.not()) {
                call.create(
                    membersSet.toList(),
                    custom = params.customData,
                    ring = params.ring,
                )
            } else {
                val ongoingCall =
                    videoCallManager.getOngoingCallForChat(params.chatId, params.isGroupChat)

                // A failed lookup and a successful null are both failures; for null there is no
                // exception, so the message is empty and the cause is a generic Throwable.
                if (ongoingCall.isFailure || ongoingCall.getOrNull() == null) {
                    val exception = ongoingCall.exceptionOrNull()
                    Failure(
                        Error.ThrowableError(
                            message = exception?.message ?: "",
                            cause = exception ?: Throwable("Unknown error"),
                        ),
                    )
                } else {
                    // Seeds the local state with the ongoing call's members and call data before
                    // accepting; createdAt falls back to now when the state has none.
                    call.state.handleEvent(
                        CallMemberUpdatedEvent(
                            call.cid,
                            call.state.createdAt.value ?: OffsetDateTime.now(),
                            ongoingCall.getOrThrow()!!.members,
                            ongoingCall.getOrThrow()!!.call,
                            CallType.Default.name,
                        )
                    )
                    // The join result becomes result, so a join failure is mapped by parseError
                    // just like a create failure.
                    call.accept()
                    call.join()
                }
            }

            parseError(result.errorOrNull(), membersSet)?.let { exception ->
                throw exception
            }

            call
        }
    }

    /**
     * Status 400 gives UnregisteredUsersException with every member, and any other status gives
     * IllegalStateException (403 gives "Error creating call: 403"). With no status, a non-null
     * error becomes a plain Throwable, and a null error gives null.
     */
    private fun parseError(error: Error?, members: Set<String>): Throwable? =
        extractHttpStatus(error).let { httpStatus ->
            when {
                httpStatus == null -> null
                httpStatus == 400 -> UnregisteredUsersException(members)
                else -> IllegalStateException("Error creating call: $httpStatus")
            }
        } ?: error?.let { Throwable(it.message) }

    /**
     * A status is found only for a ThrowableError whose cause is a retrofit HttpException; every
     * other case gives null.
     */
    private fun extractHttpStatus(error: Error?): Int? =
        when (error) {
            is ThrowableError -> error.extractCause()
            else -> null
        }?.let { cause ->
            (cause as? HttpException)?.code()
        }

    /**
     * members need not contain userId, because buildUseCase adds it.
     */
    data class Params(
        val userId: String,
        val call: Call,
        val isCallOngoing: Boolean,
        val chatId: String,
        val isGroupChat: Boolean,
        val ring: Boolean,
        val customData: Map<String, Any>,
        val members: Set<String>,
    )
}
