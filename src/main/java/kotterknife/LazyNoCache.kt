package kotterknife

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property delegate that runs [initializer] on every read and keeps nothing, for values that
 * can change between reads (a fragment's views are made anew with each of its views).
 */
class LazyNoCache<in T, out V>(
    private val initializer: (T, KProperty<*>) -> V,
) : ReadOnlyProperty<T, V> {

    override fun getValue(thisRef: T, property: KProperty<*>): V = initializer(thisRef, property)
}
