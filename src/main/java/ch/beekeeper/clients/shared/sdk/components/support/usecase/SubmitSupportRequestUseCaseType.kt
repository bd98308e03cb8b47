/*
 * Sends a support request built from the form's fields and attachments. The resulting request also
 * carries user and ticket form metadata, which the caller does not pass.
 */
package ch.beekeeper.clients.shared.sdk.components.support.usecase

import ch.beekeeper.clients.shared.sdk.components.support.models.SupportAttachment
import ch.beekeeper.clients.shared.sdk.components.support.models.SupportRequest

import com.github.kittinunf.result.Result

interface SubmitSupportRequestUseCaseType {
    /**
     * A failure comes back in the Result, so the caller can mark the submission as failed.
     */
    suspend operator fun invoke(
        name: String,
        email: String,
        subject: String,
        body: String,
        attachments: List<SupportAttachment>,
    ): Result<SupportRequest, Throwable>
}
