package ch.beekeeper.clients.shared.sdk.components.support.models

/**
 * The fields of the support request form.
 */
enum class FormType {
    NAME,
    EMAIL,
    SUBJECT,
    DESCRIPTION,
}
