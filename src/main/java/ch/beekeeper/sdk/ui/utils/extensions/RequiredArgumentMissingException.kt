/*
 * Exception whose message names the class and the missing argument.
 */
package ch.beekeeper.sdk.ui.utils.extensions

internal class RequiredArgumentMissingException(className: String, argument: String) : Exception("Required argument '$argument' not provided to $className")
