/*
 * Validates the support form, lays any non-blank name and email over the provider's user metadata,
 * builds a SupportRequest with a fresh external id and the provider's request tag, and submits it
 * through the provider. Invalid input returns a failure before the provider is asked for anything.
 */
package ch.beekeeper.clients.shared.sdk.components.support.usecase

import ch.beekeeper.clients.shared.sdk.components.errors.InvalidDataException
import ch.beekeeper.clients.shared.sdk.components.support.SupportProvider
import ch.beekeeper.clients.shared.sdk.components.support.models.SupportAttachment
import ch.beekeeper.clients.shared.sdk.components.support.models.SupportRequest
import ch.beekeeper.clients.shared.sdk.utils.UUIDUtils
import com.github.kittinunf.result.Result

class SubmitSupportRequestUseCase(
    private val supportProvider: SupportProvider
) : SubmitSupportRequestUseCaseType {

    override suspend fun invoke(
        name: String,
        email: String,
        subject: String,
        body: String,
        attachments: List<SupportAttachment>
    ): Result<SupportRequest, Throwable> {
        // A blank subject or body, or any attachment whose isValid is false, fails with
        // InvalidDataException. An empty attachment list passes, since all() is true on an empty
        // list.
        if (subject.isBlank() || body.isBlank() || !attachments.all { it.isValid() }) {
            return Result.failure(InvalidDataException())
        }

        var userMetadata = supportProvider.getSupportUserMetadata()

        // Non-blank values entered in the form take precedence over the provider's user data
        if (name.isNotBlank()) {
            userMetadata = userMetadata.copy(fullName = name)
        }

        if (email.isNotBlank()) {
            userMetadata = userMetadata.copy(email = email)
        }

        val requestMetadata = supportProvider.getSupportRequestMetadata()

        // Name and email are read from the merged metadata, so a blank form field falls back to
        // the provider's value.
        val request = SupportRequest(
            externalId = UUIDUtils.generate(),
            name = userMetadata.fullName,
            email = userMetadata.email,
            subject = subject,
            body = body,
            tags = listOf(requestMetadata.requestTag),
            attachments = attachments,
            userMetadata = userMetadata,
            requestMetadata = requestMetadata
        )

        return supportProvider.submitSupportRequest(request)
    }
}
