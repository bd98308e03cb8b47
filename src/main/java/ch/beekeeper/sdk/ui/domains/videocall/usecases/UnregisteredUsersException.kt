/*
 * Failure carrying the user ids that blocked call creation; ids {a, b} end the message with "a,
 * b".
 */
package ch.beekeeper.sdk.ui.domains.videocall.usecases

internal class UnregisteredUsersException(
    ids: Set<String>
) : Throwable(
    message = "Cannot create call because one or more users in the provided set " +
            "are not registered in the system: ${ids.joinToString(", ")}"
)
