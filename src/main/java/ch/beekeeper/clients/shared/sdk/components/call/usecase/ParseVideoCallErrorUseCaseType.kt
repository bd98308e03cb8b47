/*
 * Contract for mapping a call error message to a VideoCallError, called as a function.
 */
package ch.beekeeper.clients.shared.sdk.components.call.usecase

import ch.beekeeper.clients.shared.sdk.components.call.error.VideoCallError

internal interface ParseVideoCallErrorUseCaseType {
    operator fun invoke(errorMessage: String): VideoCallError
}
