/*
 * Drives SubmitSupportRequestUseCase against a recording SupportProvider fake, so each test can
 * check the result the use case returns and which requests reached the provider. The fake serves
 * fixed account and request metadata. It answers every submission either with the request itself
 * or with a preset failure. Each call passes the form's name, e-mail, subject, description and
 * attachments in that order, and the assertions pin down which one ends up where.
 */
package ch.beekeeper.clients.shared.sdk.components.support

import ch.beekeeper.clients.shared.sdk.components.errors.InvalidDataException
import ch.beekeeper.clients.shared.sdk.components.support.models.FileType
import ch.beekeeper.clients.shared.sdk.components.support.models.SupportAttachment
import ch.beekeeper.clients.shared.sdk.components.support.models.SupportRequest
import ch.beekeeper.clients.shared.sdk.components.support.models.metadata.SupportDeviceInformation
import ch.beekeeper.clients.shared.sdk.components.support.models.metadata.SupportRequestMetadata
import ch.beekeeper.clients.shared.sdk.components.support.models.metadata.SupportUserMetadata
import ch.beekeeper.clients.shared.sdk.components.support.usecase.SubmitSupportRequestUseCase

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.getFailureOrNull
import com.github.kittinunf.result.getOrNull

import kotlinx.coroutines.test.runTest

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Sending a support request: what is checked before the support service is asked, and what the
 * request carries.
 */
class SupportRequestSubmissionTest {

    /**
     * Adds every request to submitted, in call order, before it answers. An empty list therefore
     * proves that a call was refused early. With a null answer every submission succeeds with the
     * very request object handed in; with a non-null answer every submission fails with that
     * throwable.
     */
    private class RecordingProvider(private val answer: Throwable? = null) : SupportProvider {
        val submitted = mutableListOf<SupportRequest>()

        override suspend fun submitSupportRequest(request: SupportRequest): Result<SupportRequest, Throwable> {
            submitted.add(request)
            return answer?.let { Result.failure(it) } ?: Result.success(request)
        }

        /**
         * Account data the use case draws on: the test expects a blank form e-mail to fall back to
         * this address. It also expects the username, tenant name, user id and app version to come
         * back as custom field values.
         */
        override suspend fun getSupportUserMetadata() = SupportUserMetadata(
            userId = "u-1",
            username = "Ada Lovelace",
            email = "ada@example.com",
            tenantName = "acme",
            appVersion = "app | 1.0",
            supportDeviceInformation = SupportDeviceInformation("Maker", "Model", "Android", "15"),
        )

        /**
         * The numbers 11 to 14 are the field keys that the second test expects, paired in that
         * order with username, tenant name, user id and app version. The tag becomes the request's
         * only tag.
         */
        override suspend fun getSupportRequestMetadata() = SupportRequestMetadata(
            tag = "android",
            ticketFormIdentifier = 1,
            usernameCustomField = 11,
            tenantCustomField = 12,
            userIdCustomField = 13,
            app = 14,
        )
    }

    /**
     * Only the size varies. It is also part of the identifier, so attachments of different sizes
     * have different identifiers.
     */
    private fun attachment(size: Long) = SupportAttachment(
        identifier = "a-$size",
        filename = "log.txt",
        filePath = "content://files/log.txt",
        fileType = FileType.DEFAULT,
        fileSize = size,
    )

    @Test
    fun `a request without subject or description, or with a too large file, is refused before sending`() = runTest {
        val provider = RecordingProvider()
        val submit = SubmitSupportRequestUseCase(provider)

        // Three separate calls, each breaking one rule: a subject of a single space counts as
        // missing, the description is empty, and one file is one byte over MAX_FILE_SIZE while
        // everything else is valid.
        val results = listOf(
            submit("", "", " ", "It crashes", emptyList()),
            submit("", "", "Crash", "", emptyList()),
            submit("", "", "Crash", "It crashes", listOf(attachment(SupportAttachment.MAX_FILE_SIZE + 1))),
        )

        results.forEach { assertTrue(it.getFailureOrNull() is InvalidDataException) }
        // Nothing reached the provider, so all three refusals happen before submission and not on
        // the provider's answer.
        assertTrue(provider.submitted.isEmpty())
    }

    @Test
    fun `the sender typed in the form wins over the account, the request carries the tag and custom fields`() = runTest {
        val provider = RecordingProvider()
        val submit = SubmitSupportRequestUseCase(provider)

        // An attachment of exactly MAX_FILE_SIZE is accepted, so the size limit is inclusive. The
        // !! fails the test if the use case refused the request.
        val request = submit("Ada L.", "", "Crash", "It crashes", listOf(attachment(SupportAttachment.MAX_FILE_SIZE))).getOrNull()!!

        assertEquals("Ada L.", request.name)
        // A blank e-mail in the form keeps the account's address.
        assertEquals("ada@example.com", request.email)
        assertEquals("Crash", request.title)
        assertEquals(listOf("android"), request.tags)
        assertEquals(
            listOf(
                SupportRequest.CustomField(11, "Ada Lovelace"),
                SupportRequest.CustomField(12, "acme"),
                SupportRequest.CustomField(13, "u-1"),
                SupportRequest.CustomField(14, "app | 1.0"),
            ),
            request.customFields,
        )
        // The request returned is the one the provider received, because the fake echoes its input
        // back.
        assertEquals(listOf(request), provider.submitted)
    }

    @Test
    fun `every attempt gets a new id and a failure of the service is passed on`() = runTest {
        val failure = IllegalStateException("Httpcode: 500")
        val provider = RecordingProvider(answer = failure)
        val submit = SubmitSupportRequestUseCase(provider)

        val first = submit("", "", "Crash", "It crashes", emptyList())
        // The result of this call is dropped. The call only records a second request whose
        // identifier can be compared with the first.
        submit("", "", "Crash", "It crashes", emptyList())

        // The provider's throwable comes back unchanged and is not turned into an
        // InvalidDataException.
        assertEquals(failure, first.getFailureOrNull())
        assertNull(first.getOrNull())
        // Both calls share one use case instance, so the identifier is made per call and not per
        // instance.
        assertNotEquals(provider.submitted[0].identifier, provider.submitted[1].identifier)
    }
}
