package ch.beekeeper.sdk.core.utils.destroyer

/**
 * Collects [Destroyable]s and destroys them together. Destroying releases everything owned so far,
 * the last owned first, and empties the destroyer: it can own new things afterwards and destroy
 * them again later.
 */
class Destroyer : Destroyable {

    private val owned = ArrayList<Destroyable>()

    /**
     * Takes [destroyable] in and returns it, so the call can wrap the expression that creates it.
     */
    fun <T : Destroyable> own(destroyable: T): T {
        synchronized(owned) {
            owned.add(destroyable)
        }
        return destroyable
    }

    /**
     * Runs [action] when this destroyer is destroyed. The returned [Destroyable] runs it earlier
     * when destroyed itself; either way it runs at most once.
     */
    fun own(action: () -> Unit): Destroyable = own(ActionDestroyable(action))

    fun <T> destroyableLazy(initializer: () -> T): DestroyableLazy<T> = DestroyableLazy(this, initializer)

    /**
     * Everything is destroyed even when one of them throws; the first error is rethrown at the end.
     */
    override fun destroy() {
        val toDestroy = synchronized(owned) {
            owned.toList().also { owned.clear() }
        }
        var error: Throwable? = null
        toDestroy.asReversed().forEach { destroyable ->
            try {
                destroyable.destroy()
            } catch (e: Throwable) {
                if (error == null) error = e
            }
        }
        error?.let { throw it }
    }

    private class ActionDestroyable(action: () -> Unit) : Destroyable {
        private var action: (() -> Unit)? = action

        override fun destroy() {
            val toRun = synchronized(this) {
                action.also { action = null }
            }
            toRun?.invoke()
        }
    }
}
