package ch.beekeeper.sdk.ui.utils.compose

import androidx.compose.runtime.Immutable

/**
 * Wraps a value whose class Compose cannot prove stable (e.g. a model from another module) and
 * promises that it is not mutated, so composables taking it can be skipped.
 */
@Immutable
data class ImmutableWrapper<T>(private val value: T) {

    fun get(): T = value
}

fun <T> T.toImmutableWrapper(): ImmutableWrapper<T> = ImmutableWrapper(this)
