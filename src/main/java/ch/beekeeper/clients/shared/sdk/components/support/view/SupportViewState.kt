/*
 * The full support screen state, made of the four partial states. Each field defaults to its
 * partial's default, so SupportViewState() gives the empty state.
 */
package ch.beekeeper.clients.shared.sdk.components.support.view

data class SupportViewState(
    val options: PartialSupportViewState.Options = PartialSupportViewState.Options(),
    val attachments: PartialSupportViewState.Attachments = PartialSupportViewState.Attachments(),
    val isFormValid: PartialSupportViewState.IsFormValid = PartialSupportViewState.IsFormValid(),
    val requestSubmission: PartialSupportViewState.RequestSubmission = PartialSupportViewState.RequestSubmission(),
)
