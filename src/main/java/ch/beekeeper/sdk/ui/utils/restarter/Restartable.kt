package ch.beekeeper.sdk.ui.utils.restarter

/**
 * Something that runs between [start] and [stop], e.g. a subscription that should only be active
 * while its screen is in the foreground. Both calls may be repeated in turn.
 */
interface Restartable {

    fun start()

    fun stop()
}
