package ch.beekeeper.sdk.ui.utils.restarter

/**
 * Owns [Restartable]s and passes [start] and [stop] on to all of them, in the order they were
 * owned. A restartable owned while the restarter is started is started right away, so it does
 * not wait for the next start.
 */
class Restarter : Restartable {

    private val restartables = mutableListOf<Restartable>()

    var isStarted: Boolean = false
        private set

    infix fun <T : Restartable> own(restartable: T): T {
        restartables.add(restartable)
        if (isStarted) {
            restartable.start()
        }
        return restartable
    }

    fun release(restartable: Restartable) {
        if (restartables.remove(restartable) && isStarted) {
            restartable.stop()
        }
    }

    override fun start() {
        if (isStarted) return
        isStarted = true
        // A copy, so a restartable that owns another one while starting does not break the loop.
        restartables.toList().forEach { it.start() }
    }

    override fun stop() {
        if (!isStarted) return
        isStarted = false
        restartables.toList().asReversed().forEach { it.stop() }
    }
}
