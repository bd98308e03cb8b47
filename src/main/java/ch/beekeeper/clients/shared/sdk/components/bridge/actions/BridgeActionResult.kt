/*
 * Holds a bridge action outcome as Success or Failure; fold turns either case into one type X by
 * calling the matching lambda.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge.actions

@Suppress("UndocumentedPublicClass")
public sealed class BridgeActionResult<out V, out E> {

    public inline fun <X> fold(
        success: (value: V) -> X,
        failure: (error: E) -> X,
    ): X {
        return when (this) {
            is Success -> success(value)
            is Failure -> failure(error)
        }
    }

    @Suppress("UndocumentedPublicClass")
    public data class Success<V>(public val value: V) : BridgeActionResult<V, Nothing>()

    @Suppress("UndocumentedPublicClass")
    public data class Failure<E>(public val error: E) : BridgeActionResult<Nothing, E>()
}
