package ch.beekeeper.clients.shared.sdk.components.support.models

import ch.beekeeper.clients.shared.sdk.components.support.FormValidator

/**
 * The current text of one field of the support form.
 */
data class SupportFormOption(
    val text: String,
    val type: FormType,
) {
    val formType: FormType
        get() = type
}

/**
 * Whether the field's text is acceptable for its type (see [FormValidator]).
 */
fun SupportFormOption.isValid(): Boolean = FormValidator.validate(this)
