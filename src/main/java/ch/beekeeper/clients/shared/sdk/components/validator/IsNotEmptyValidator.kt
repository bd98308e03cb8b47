/*
 * Accepts a string only when it contains at least one non-whitespace character.
 */
package ch.beekeeper.clients.shared.sdk.components.validator

public object IsNotEmptyValidator : Validator<String> {
    override fun validate(value: String): Boolean = value.isNotEmpty() && value.isNotBlank()
}
