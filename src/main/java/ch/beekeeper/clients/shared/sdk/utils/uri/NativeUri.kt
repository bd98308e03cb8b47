package ch.beekeeper.clients.shared.sdk.utils.uri

import android.net.Uri

/**
 * URI parts that the platform's URI parser reads.
 */
abstract class NativeUri {

    /**
     * The port written in [uri], or null when it names none.
     */
    protected fun getPort(uri: String): Int? = Uri.parse(uri).port.takeIf { it >= 0 }
}
