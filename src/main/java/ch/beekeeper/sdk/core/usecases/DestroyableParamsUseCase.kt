/*
 * Parameterised use case that also owns a Destroyer, which subclasses reach through the protected
 * destroyer field. Calling destroy() passes straight through to that destroyer.
 */
package ch.beekeeper.sdk.core.usecases

import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer

abstract class DestroyableParamsUseCase<in Params, out T> :
    ParamsUseCase<Params, T>(),
    Destroyable {

    /**
     * Each subclass names its provider class here, typed to this use case's parameter and result.
     */
    abstract val providerClass: Class<out DestroyableProvider<out DestroyableParamsUseCase<Params, T>>>

    protected val destroyer: Destroyer = Destroyer()

    /**
     * Explicitly selects the close implementation inherited from Destroyable.
     */
    override fun close() {
        super<Destroyable>.close()
    }

    override fun destroy() = destroyer.destroy()
}
