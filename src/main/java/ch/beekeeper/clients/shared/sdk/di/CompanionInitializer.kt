package ch.beekeeper.clients.shared.sdk.di

/**
 * A companion object that builds instances of its class from parameters that only the caller has
 * (such as a platform callback), for types that the DI container cannot create by itself.
 */
interface CompanionInitializer<out T, in P> {
    fun getInstanceOf(params: P): T
}
