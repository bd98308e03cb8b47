/*
 * Turns a server error message into a VideoCallError. If the message lists users that don't exist,
 * their IDs become an UnregisteredIds set; any other message maps to UnknownError.
 */
package ch.beekeeper.clients.shared.sdk.components.call.usecase

import ch.beekeeper.clients.shared.sdk.components.call.error.VideoCallError

internal class ParseVideoCallErrorUseCase : ParseVideoCallErrorUseCaseType {

    override fun invoke(errorMessage: String): VideoCallError {
        return when {
            unregisteredIdsRegex.containsMatchIn(errorMessage) -> {
                // Group 1 holds the bracketed list, split on spaces. For example, "...don't exist:
                // [a-1 b2 a-1]" gives {"a-1", "b2"}, because repeated IDs collapse in the set.
                val unregisteredIds = unregisteredIdsRegex.find(errorMessage)
                    ?.groupValues
                    ?.get(1)
                    ?.split(" ")
                    ?.map { it.trim() }
                    ?.toSet() ?: emptySet()

                VideoCallError.UnregisteredIds(userIds = unregisteredIds)
            }
            else -> VideoCallError.UnknownError
        }
    }

    private companion object {
        val unregisteredIdsRegex = Regex("The following users are involved in call create operation, but don't exist: \\[([\\w- ]+)]")
    }
}
