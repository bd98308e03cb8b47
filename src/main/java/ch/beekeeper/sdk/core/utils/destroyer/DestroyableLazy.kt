package ch.beekeeper.sdk.core.utils.destroyer

/**
 * Like [lazy], but bound to a [Destroyer]: the value is created on first access, and forgotten when
 * the destroyer is destroyed, so the next access creates a new one. A forgotten value that is
 * [Destroyable] is destroyed too.
 */
class DestroyableLazy<T>(
    private val destroyer: Destroyer,
    private val initializer: () -> T,
) : Lazy<T>, Destroyable {

    private var holder: Holder<T>? = null

    override val value: T
        get() = synchronized(this) {
            holder?.let { return it.value }
            val created = initializer()
            holder = Holder(created)
            destroyer.own(this)
            created
        }

    override fun isInitialized(): Boolean = synchronized(this) { holder != null }

    override fun destroy() {
        val old = synchronized(this) {
            holder.also { holder = null }
        }
        (old?.value as? Destroyable)?.destroy()
    }

    private class Holder<T>(val value: T)
}

fun <T> destroyableLazy(destroyer: Destroyer, initializer: () -> T): DestroyableLazy<T> =
    DestroyableLazy(destroyer, initializer)
