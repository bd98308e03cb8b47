/*
 * Produces a fresh call ID on each invocation by delegating to UUIDUtils.generate, and keeps no
 * state.
 */
package ch.beekeeper.clients.shared.sdk.components.call.usecase

import ch.beekeeper.clients.shared.sdk.utils.UUIDUtils

open class GetCallIdUseCase : GetCallIdUseCaseType {

    override operator fun invoke(): String {
        return UUIDUtils.generate()
    }
}
