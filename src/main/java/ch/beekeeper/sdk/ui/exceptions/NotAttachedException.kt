/*
 * An unchecked exception type that carries no message or cause of its own.
 */
package ch.beekeeper.sdk.ui.exceptions

class NotAttachedException : RuntimeException()
