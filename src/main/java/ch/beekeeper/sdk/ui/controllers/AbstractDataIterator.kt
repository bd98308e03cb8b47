/*
 * Keeps four listener lists that subclasses fire through the protected notify methods. The on
 * methods only append, so a listener added twice is called twice. clearCallbacks empties all four
 * lists at once.
 */
package ch.beekeeper.sdk.ui.controllers

/**
 * Keeps a [DataIterator]'s listeners; subclasses report with the notify methods. Listeners are
 * called in the order they were added, and may add or remove listeners meanwhile.
 */
abstract class AbstractDataIterator : DataIterator {

    private val resetListeners = mutableListOf<() -> Unit>()
    private val nextListeners = mutableListOf<() -> Unit>()
    private val prevListeners = mutableListOf<() -> Unit>()
    private val errorListeners = mutableListOf<(Throwable) -> Unit>()

    override fun onReset(listener: () -> Unit) {
        resetListeners.add(listener)
    }

    override fun onNext(listener: () -> Unit) {
        nextListeners.add(listener)
    }

    override fun onPrev(listener: () -> Unit) {
        prevListeners.add(listener)
    }

    override fun onError(listener: (Throwable) -> Unit) {
        errorListeners.add(listener)
    }

    override fun clearCallbacks() {
        resetListeners.clear()
        nextListeners.clear()
        prevListeners.clear()
        errorListeners.clear()
    }

    protected fun notifyReset() {
        // Iterating over a copy lets a listener add or remove listeners while it runs without a
        // ConcurrentModificationException. Those changes take effect from the next notify.
        resetListeners.toList().forEach { it() }
    }

    protected fun notifyNext() {
        nextListeners.toList().forEach { it() }
    }

    protected fun notifyPrev() {
        prevListeners.toList().forEach { it() }
    }

    protected fun notifyError(error: Throwable) {
        errorListeners.toList().forEach { it(error) }
    }
}
