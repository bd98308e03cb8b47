package ch.beekeeper.clients.shared.sdk.components.support

import ch.beekeeper.clients.shared.sdk.components.support.models.SupportRequest
import ch.beekeeper.clients.shared.sdk.components.support.models.metadata.SupportRequestMetadata
import ch.beekeeper.clients.shared.sdk.components.support.models.metadata.SupportUserMetadata

import com.github.kittinunf.result.Result

/**
 * The platform's support service: sends requests and knows the user and the ticket form.
 */
interface SupportProvider {
    suspend fun submitSupportRequest(request: SupportRequest): Result<SupportRequest, Throwable>

    suspend fun getSupportUserMetadata(): SupportUserMetadata

    suspend fun getSupportRequestMetadata(): SupportRequestMetadata
}
