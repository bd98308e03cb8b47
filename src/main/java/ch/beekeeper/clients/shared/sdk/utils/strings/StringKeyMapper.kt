package ch.beekeeper.clients.shared.sdk.utils.strings

/**
 * The platform's mapping of [StringKey]s to its string resource ids.
 */
interface StringKeyMapper {
    fun getResourceId(key: StringKey): Int
}
