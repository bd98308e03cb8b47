/*
 * Checks a support form option's text, using an email check for EMAIL forms and a non-empty check
 * for every other form type.
 */
package ch.beekeeper.clients.shared.sdk.components.support

import ch.beekeeper.clients.shared.sdk.components.support.models.FormType
import ch.beekeeper.clients.shared.sdk.components.support.models.SupportFormOption
import ch.beekeeper.clients.shared.sdk.components.validator.IsEmailValidator
import ch.beekeeper.clients.shared.sdk.components.validator.IsNotEmptyValidator
import ch.beekeeper.clients.shared.sdk.components.validator.Validator

object FormValidator : Validator<SupportFormOption> {

    override fun validate(value: SupportFormOption): Boolean {
        // Because of the else branch, any FormType added later falls back to the non-empty check.
        return when (value.formType) {
            FormType.EMAIL -> IsEmailValidator
            else -> IsNotEmptyValidator
        }.validate(value.text)
    }
}
