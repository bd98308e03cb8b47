package ch.beekeeper.sdk.core.utils.destroyer

import javax.inject.Provider

/**
 * Hands out new instances from a Dagger [Provider], each owned by the destroyer of the one who asks,
 * so they are destroyed together with their user.
 */
open class DestroyableProvider<T : Destroyable>(private val provider: Provider<T>) {

    fun get(destroyer: Destroyer): T = destroyer.own(provider.get())
}
