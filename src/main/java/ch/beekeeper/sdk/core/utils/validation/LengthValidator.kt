/*
 * Accepts strings whose length is at most maxLength; equal length passes.
 */
package ch.beekeeper.sdk.core.utils.validation

open class LengthValidator(val maxLength: Int) : Validation<String>({
    it.length <= maxLength
})
