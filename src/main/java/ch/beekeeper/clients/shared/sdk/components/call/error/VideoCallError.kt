/*
 * Errors a video call can report: an unspecified failure, or a set of unregistered user IDs.
 */
package ch.beekeeper.clients.shared.sdk.components.call.error

sealed class VideoCallError {

    object UnknownError : VideoCallError()

    data class UnregisteredIds(val userIds: Set<String>) : VideoCallError()
}
