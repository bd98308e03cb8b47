/*
 * Extends Throwable directly with no message or cause, so a catch of Exception misses it.
 */
package ch.beekeeper.clients.shared.sdk.components.errors

class InvalidDataException : Throwable()
