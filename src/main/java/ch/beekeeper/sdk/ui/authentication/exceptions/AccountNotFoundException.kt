/*
 * An unchecked exception with no message or cause, so callers can tell it apart only by its type.
 */
package ch.beekeeper.sdk.ui.authentication.exceptions

internal class AccountNotFoundException : RuntimeException()
