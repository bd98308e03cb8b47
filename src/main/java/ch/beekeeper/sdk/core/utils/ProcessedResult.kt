/*
 * Pairs two nullable flags, hasNext and hasPrev, both null by default.
 */
package ch.beekeeper.sdk.core.utils

data class ProcessedResult(val hasNext: Boolean? = null, val hasPrev: Boolean? = null)
