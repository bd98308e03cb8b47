package ch.beekeeper.sdk.core.utils.destroyer

/**
 * Something that holds resources (subscriptions, threads, callbacks...) and releases them all in
 * [destroy]. Closing it is the same as destroying it.
 */
interface Destroyable : AutoCloseable {

    fun destroy()

    override fun close() {
        destroy()
    }
}
