package ch.beekeeper.clients.shared.sdk.extensions

import ch.beekeeper.clients.shared.sdk.components.network.client.NoInternetException
import ch.beekeeper.clients.shared.sdk.components.network.client.UnauthorizedException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass

/**
 * True when this throwable or one of its causes is an instance of one of [types]. A cause chain
 * that loops back on itself is walked only once.
 */
fun Throwable.isCausedBy(vararg types: KClass<out Throwable>): Boolean {
    val visited = mutableSetOf<Throwable>()
    var current: Throwable? = this
    while (current != null && visited.add(current)) {
        val throwable = current
        if (types.any { it.isInstance(throwable) }) return true
        current = throwable.cause
    }
    return false
}

/**
 * Errors that another attempt would hit the same way: the work was cancelled, the device is
 * offline or the session is no longer authorized.
 */
fun Throwable.isNonRetryableException(): Boolean = isCausedBy(
    CancellationException::class,
    NoInternetException::class,
    UnauthorizedException::class,
)
