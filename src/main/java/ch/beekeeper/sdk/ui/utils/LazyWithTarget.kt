package ch.beekeeper.sdk.ui.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A lazy property delegate whose initializer receives the object that owns the property and the
 * property itself. The value is computed on first read and kept for every later read.
 */
class LazyWithTarget<in T, out V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {

    private object Empty

    private var value: Any? = Empty

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value === Empty) {
            value = initializer(thisRef, property)
        }
        return value as V
    }
}
