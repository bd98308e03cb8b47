/*
 * Holds a suggestion's key and value, with optional url, extension and avatar that only this class
 * can assign.
 */
package ch.beekeeper.sdk.core.domains.shared.dto

class Suggestion {
    val key: String = ""
    val value: String = ""
    var url: String? = null
        private set

    var extension: String? = null
        private set

    var avatar: String? = null
        private set
}
