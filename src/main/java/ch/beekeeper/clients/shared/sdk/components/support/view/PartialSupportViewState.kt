/*
 * Each subtype holds one slice of the support screen state. The reducer puts it into the matching
 * field of SupportViewState, and the default values describe an empty screen.
 */
package ch.beekeeper.clients.shared.sdk.components.support.view

import ch.beekeeper.clients.shared.sdk.components.support.models.FormType
import ch.beekeeper.clients.shared.sdk.components.support.models.SupportAttachment
import ch.beekeeper.clients.shared.sdk.components.support.models.SupportFormOption

sealed interface PartialSupportViewState {
    data class Options(val data: Map<FormType, SupportFormOption> = emptyMap()) : PartialSupportViewState
    data class Attachments(val data: List<SupportAttachment> = emptyList()) : PartialSupportViewState
    data class IsFormValid(val data: Boolean = false) : PartialSupportViewState
    data class RequestSubmission(val data: RequestSubmissionState = RequestSubmissionState.NONE) : PartialSupportViewState
}
