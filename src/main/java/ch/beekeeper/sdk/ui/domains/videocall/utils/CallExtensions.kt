/*
 * Reads call details from a Stream call's custom data map and member list. Group calls take their
 * name and avatar from the CallExtras keys. One-to-one calls use the first member whose id differs
 * from the given local user. isActiveCall filters stale calls out of a call state response.
 */
package ch.beekeeper.sdk.ui.domains.videocall.utils

import ch.beekeeper.clients.shared.sdk.components.call.utils.CallTag
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import io.getstream.android.video.generated.models.CallStateResponseFields
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.audio.StreamAudioDevice

internal fun Call.isVideoCall(): Boolean {
    // A missing or non-Boolean value counts as false.
    return (state.custom.value[CallExtras.CALL_EXTRA_CAMERA_DEFAULT_ON] as? Boolean) ?: false
}

internal fun Call.getIsGroupChat(): Boolean {
    return (state.custom.value[CallExtras.CALL_EXTRA_IS_GROUP_CHAT] as? Boolean) ?: false
}

internal fun Call.getCallName(currentUserId: String?): String? {
    val callCustomData = state.custom.value
    val callMembers = state.members.value

    val isGroupCall = getIsGroupChat()

    return when {
        isGroupCall -> callCustomData[CallExtras.CALL_EXTRA_CHAT_NAME] as? String

        // In a one-to-one call the counterpart is the first member whose id is not the current
        // user's, so there is no name without a current user id.
        currentUserId != null -> {
            val callCounterpart = callMembers.find {
                it.user.id != currentUserId
            }
            callCounterpart?.user?.name
        }

        else -> null
    }.takeUnlessEmpty()
}

internal val Call.chatId: String?
    get() = state.custom.value[CallExtras.CALL_EXTRA_CHAT_ID] as? String

internal val Call.participantsCount: Int?
    get() = state.participantCounts.value?.total

internal fun Call.getCallAvatar(currentUserId: String?): String? {
    val callCustomData = state.custom.value
    val callMembers = state.members.value

    val isGroupCall = getIsGroupChat()

    return when {
        // Unlike getCallName, the chosen value is returned as is.
        isGroupCall -> callCustomData[CallExtras.CALL_EXTRA_CHAT_AVATAR_URL] as? String

        currentUserId != null -> {
            val callCounterpart = callMembers.find {
                it.user.id != currentUserId
            }

            callCounterpart?.user?.image
        }

        else -> null
    }
}

internal fun Call.getCallerId(
    localUserId: String?,
): String? {
    val members = state.members.value
    val isGroupCall = getIsGroupChat()

    return when {
        // Group calls have no single caller, so this returns null for them.
        isGroupCall -> null

        localUserId != null -> {
            val callCounterpart = members.find {
                it.user.id != localUserId
            }
            callCounterpart?.user?.id
        }

        else -> null
    }
}

internal fun StreamAudioDevice.isHeadsetDevice(): Boolean {
    return when (this) {
        is StreamAudioDevice.BluetoothHeadset, is StreamAudioDevice.WiredHeadset -> true
        else -> false
    }
}

internal fun CallStateResponseFields.isActiveCall(
    currentUserId: String?,
): Boolean {

    val caller = call.createdBy.id
    val rejections = call.session?.rejectedBy?.keys ?: emptyList()
    val participants = call.session?.participants
    val members = members.size

    // The current user created the call and also rejected it.
    val isStaleCall = currentUserId != null && caller == currentUserId && rejections.contains(currentUserId)
    // With 3 members, 2 rejections give 2 >= 2, so the call counts as rejected by everyone but the
    // caller.
    val wasRejectedByAllMembers = rejections.size >= members - 1

    // Both rejection checks run before the session checks, so a rejected call is reported inactive
    // even if it still has participants.
    return when {
        isStaleCall -> {
            logDebug(CallTag, "Found a stale call not answered by anyone, ignoring it")
            false
        }

        wasRejectedByAllMembers -> {
            logDebug(CallTag, "Found a stale call rejected by all users, ignoring it")
            false
        }

        // A call without participants is only active while it has not started yet
        call.session == null || participants.isNullOrEmpty() -> {
            // If there is no session or no startedAt, the call has not started yet and counts as
            // active.
            val hasStarted = call.session?.startedAt
            hasStarted == null
        }

        else -> true
    }
}
