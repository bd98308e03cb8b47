package ch.beekeeper.clients.shared.sdk.utils.strings

/**
 * Names a text resource without a platform id; the platform's [StringKeyMapper] turns it into
 * one.
 */
data class StringKey(val key: String)
