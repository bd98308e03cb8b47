/*
 * Checks chat message text against a limit of 20,000 through `LengthValidator` and turns a failure
 * into a localized error built with `maxLength`.
 */
package ch.beekeeper.features.chat.ui.chat.validator

import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.core.utils.validation.LengthValidator
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject

internal class MessageLengthValidator @Inject constructor() : LengthValidator(MESSAGE_LENGTH_LIMIT) {

    private val errorMessage: Localizable =
        StringResLocalizable(R.string.error_required_field_character_limit, maxLength)

    fun validateWithMessage(value: String): Localizable? {
        // Null means the text passed, so callers show the message only when one is returned.
        return if (validate(value)) null else errorMessage
    }

    companion object {
        private const val MESSAGE_LENGTH_LIMIT = 20_000
    }

}
