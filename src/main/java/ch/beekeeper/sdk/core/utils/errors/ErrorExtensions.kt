package ch.beekeeper.sdk.core.utils.errors

import ch.beekeeper.sdk.core.network.ConnectivityService
import java.io.IOException

/**
 * A failure caused by the connection: the device is offline, or the error (or one of its causes)
 * is an I/O error such as an unknown host or a timeout.
 */
fun Throwable.isNetworkError(connectivityService: ConnectivityService): Boolean =
    !connectivityService.isConnected || generateSequence(this) { it.cause }.take(MAX_CAUSES).any { it is IOException }

private const val MAX_CAUSES = 10
