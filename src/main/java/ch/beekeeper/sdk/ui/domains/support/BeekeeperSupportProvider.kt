/*
 * Submits support tickets through the Zendesk Support SDK and supplies the user, device and
 * ticket-form metadata that go with them. submitSupportRequest runs on the injected IO dispatcher
 * and sets the Zendesk identity from the request. It uploads every attachment first, and only if
 * all uploads succeed does it build a CreateRequest with the upload tokens and pass it to the
 * request provider. The SDK's callback APIs are bridged into suspending calls with
 * suspendCoroutine, and failures are returned as Result values rather than thrown. The metadata
 * methods read the current user and client config on each call, so they reflect whatever session
 * and config are live at that moment.
 */
package ch.beekeeper.sdk.ui.domains.support

import android.content.Context
import ch.beekeeper.clients.shared.sdk.components.support.SupportProvider
import ch.beekeeper.clients.shared.sdk.components.support.models.SupportAttachment
import ch.beekeeper.clients.shared.sdk.components.support.models.SupportRequest
import ch.beekeeper.clients.shared.sdk.components.support.models.metadata.SupportDeviceInformation
import ch.beekeeper.clients.shared.sdk.components.support.models.metadata.SupportRequestMetadata
import ch.beekeeper.clients.shared.sdk.components.support.models.metadata.SupportUserMetadata
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.utils.AppUtil
import ch.beekeeper.sdk.core.utils.DeviceInfo
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.extensions.toMultiplatformResult
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.ui.utils.support.ZendeskUtils
import com.github.kittinunf.result.Result
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import zendesk.support.CreateRequest
import zendesk.support.CustomField
import zendesk.support.Request
import zendesk.support.Support
import zendesk.support.UploadProvider
import zendesk.support.UploadResponse

/**
 * Implements the shared SupportProvider contract for Android; ioDispatcher is where the SDK work
 * in submitSupportRequest runs.
 */
class BeekeeperSupportProvider @Inject constructor(
    private val context: Context,
    private val fileUtils: FileUtils,
    private val userSession: UserSession,
    private val clientConfigObserver: ClientConfigObserver,
    private val ioDispatcher: CoroutineDispatcher
) : SupportProvider {

    companion object {
        /**
         * Sent as the tag in both the debug and release request metadata.
         */
        private const val REQUEST_TAG = "android"
    }

    /**
     * Read from the session on every access, so it is null when no user is set;
     * getSupportUserMetadata then falls back to empty strings.
     */
    private val user: User?
        get() = userSession.user

    private val clientConfig: ClientConfig?
        get() = clientConfigObserver.clientConfig

    /**
     * Formed as the package name, a " | " separator and a fixed version text, so a package named
     * a.b gives "a.b | 11.4.0".
     */
    private val appVersionString: String
        get() = "${context.packageName} | 11.4.0"

    override suspend fun submitSupportRequest(request: SupportRequest): Result<SupportRequest, Throwable> {
        return withContext(ioDispatcher) {
            // Runs first so the identity is in place before the upload and create calls below.
            ZendeskUtils.setIdentity(name = request.name, email = request.email)
            // When no request provider is available, the method returns a failure before any
            // attachment is uploaded.
            val requestProvider = Support.INSTANCE.provider()?.requestProvider()
                ?: return@withContext Result.failure(Exception("Zendesk request provider not available"))

            // The map runs the suspending uploads one after another, and the list keeps one result
            // per attachment in input order.
            val attachmentTokens = uploadAttachments(request.attachment)

            // Check if there was an error uploading the attachments to Zendesk
            attachmentTokens.find { it.isFailure }?.let { failedUpload ->
                logError("Could not upload attachment: ${failedUpload.exceptionOrNull()?.message}")
                // The first failed upload aborts the whole submission. With three attachments
                // where the second fails, no ticket is created, and the token from the first is
                // not used.
                return@withContext Result.failure(
                    failedUpload.exceptionOrNull() ?: Exception("Could not upload attachment")
                )
            }

            // Create the Zendesk Request payload
            val createRequest = CreateRequest().apply {
                // After the check above every entry is a success, so mapNotNull keeps them all and
                // only their tokens are sent.
                this.attachments = attachmentTokens.mapNotNull { it.getOrNull() }.map { it.token }
                this.id = request.identifier
                this.subject = request.title
                this.description = request.body
                this.tags = request.tags
                // Each shared custom field becomes a Zendesk CustomField built from its identifier
                // and value.
                this.customFields = request.customFields.map { customField ->
                    CustomField(customField.identifier, customField.value)
                }
            }

            // suspendRunCatching turns the exception from onError into a failure, and
            // toMultiplatformResult converts it to the Result type this method returns.
            suspendRunCatching {
                suspendCoroutine {
                    requestProvider.createRequest(createRequest, object : ZendeskCallback<Request>() {
                        override fun onSuccess(result: Request?) {
                            // Resumes with the caller's own request, not the Request that Zendesk
                            // returned.
                            it.resume(request)
                        }

                        override fun onError(error: ErrorResponse?) {
                            // If error is null, the message reads "Httpcode: null;  reason: null".
                            it.resumeWithException(Exception("Httpcode: ${error?.status};  reason: ${error?.reason}"))
                        }
                    })
                }
            }.toMultiplatformResult()
        }
    }

    /**
     * An empty attachment list gives an empty result list, and the ticket is then created with no
     * attachment tokens.
     */
    private suspend fun uploadAttachments(attachments: List<SupportAttachment>): List<kotlin.Result<UploadResponse>> {
        // Without an upload provider every attachment gets the same failure, so a request with
        // attachments fails while one without attachments still goes through.
        val uploadProvider = Support.INSTANCE.provider()?.uploadProvider()
            ?: return attachments.map { kotlin.Result.failure(Exception("Zendesk upload provider not available")) }

        return attachments.map { suspendRunCatching { uploadAttachment(uploadProvider, it) } }
    }

    /**
     * Resolves the path to a URI, gets its mime type and file through FileUtils, then uploads
     * under attachment.filename. Each early exit returns right after resuming, so the continuation
     * is resumed only once.
     */
    private suspend fun uploadAttachment(uploadProvider: UploadProvider, attachment: SupportAttachment): UploadResponse =
        suspendCoroutine {
            val fileUri = attachment.filePath.toUri()
            val mimeType = fileUtils.getMimeType(fileUri)
            if (mimeType == null) {
                // Fails before any network call, and the caller records this as the attachment's
                // failure.
                it.resumeWithException(IllegalArgumentException("Could not get mime type for file ${attachment.filePath}"))
                return@suspendCoroutine
            }

            val file = fileUtils.getFileFromUri(fileUri)
            if (file == null) {
                it.resumeWithException(IllegalArgumentException("Could not get file from uri ${attachment.filePath}"))
                return@suspendCoroutine
            }

            uploadProvider.uploadAttachment(
                attachment.filename,
                file,
                mimeType,
                object : ZendeskCallback<UploadResponse>() {
                    override fun onSuccess(result: UploadResponse?) {
                        if (result == null) {
                            // A success callback with no body counts as a failure, because the
                            // upload token is needed later.
                            it.resumeWithException(IllegalArgumentException("Upload result should not be null"))
                            return
                        }

                        it.resume(result)
                    }

                    override fun onError(error: ErrorResponse?) {
                        it.resumeWithException(Exception("Httpcode: ${error?.status};  reason: ${error?.reason}"))
                    }
                }
            )
        }

    /**
     * Any missing user or config field becomes an empty string rather than null, while appVersion
     * and the device fields are always filled from the app and the device.
     */
    override suspend fun getSupportUserMetadata(): SupportUserMetadata {
        return SupportUserMetadata(
            userId = user?.id ?: "",
            username = user?.displayName ?: "",
            email = user?.email ?: "",
            tenantName = clientConfig?.tenantConfig?.general?.subdomain ?: "",
            appVersion = appVersionString,
            supportDeviceInformation = SupportDeviceInformation(
                manufacturer = DeviceInfo.manufacturer,
                model = DeviceInfo.model,
                operatingSystem = "Android",
                systemVersion = DeviceInfo.systemVersion
            )
        )
    }

    /**
     * AppUtil.isDebugBuild picks between two fixed sets of form and field identifiers, and both
     * sets use the same tag.
     */
    override suspend fun getSupportRequestMetadata(): SupportRequestMetadata =
        if (AppUtil.isDebugBuild()) {
            SupportRequestMetadata(
                tag = REQUEST_TAG,
                ticketFormIdentifier = 10397014522002,
                usernameCustomField = 12696022813074,
                tenantCustomField = 10397029786130,
                userIdCustomField = 10397075847058,
                app = 12696221022098
            )
        } else {
            SupportRequestMetadata(
                tag = REQUEST_TAG,
                ticketFormIdentifier = 7853266697106,
                usernameCustomField = 7836213171474,
                tenantCustomField = 7853203600402,
                userIdCustomField = 7853203027218,
                app = 7861331401618
            )
        }
}
