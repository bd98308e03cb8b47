/*
 * Holds a channel name with its Base64 key text, decoded to bytes on each read.
 */
package ch.beekeeper.sdk.core.domains.config.models

import android.util.Base64

data class ChannelCredentials(
    val channelName: String = "",
    val encodedKey: String = "" // Base64
) {
    val key: ByteArray get() = Base64.decode(encodedKey, Base64.DEFAULT)
}
