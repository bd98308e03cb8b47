/*
 * Declares the call that fetches the user's stream memberships, reporting failure as a Result
 * instead of throwing.
 */
package ch.beekeeper.clients.shared.sdk.components.network.services

import ch.beekeeper.clients.shared.sdk.components.network.models.StreamsDTO
import com.github.kittinunf.result.Result

internal interface StreamService {
    /**
     * The streams of the current user.
     */
    suspend fun getAll(): Result<StreamsDTO, Throwable>
}
