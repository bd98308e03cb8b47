/*
 * Adapts UpdateIfNeededUseCase to updates that need no input by fixing the parameter to Unit.
 */
package ch.beekeeper.sdk.core.usecases

import ch.beekeeper.clients.shared.sdk.components.network.ConnectionMonitorType
import io.reactivex.Maybe
import io.reactivex.Single

abstract class UpdateIfNeededNoParamsUseCase(
    network: ConnectionMonitorType
) : UpdateIfNeededUseCase<Unit>(network) {

    protected abstract fun shouldUpdate(): Single<Boolean>

    /**
     * The base class calls this with Unit; it ignores the value and defers to the no-argument
     * check.
     */
    override fun shouldUpdate(params: Unit): Single<Boolean> = shouldUpdate()

    /**
     * Passes Unit to the base invoke, which runs buildUseCase and so reaches shouldUpdate() above.
     */
    operator fun invoke(): Maybe<Unit> = invoke(Unit)
}
