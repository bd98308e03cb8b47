package ch.beekeeper.sdk.ui.utils.compose

/**
 * Builders for [ImmutableList]; each takes a copy, so later changes to a source list do not leak
 * into the immutable one.
 */
fun <T> emptyImmutableList(): ImmutableList<T> = ImmutableList(emptyList())

fun <T> immutableListOf(vararg items: T): ImmutableList<T> = ImmutableList(items.toList())

fun <T> Iterable<T>.toImmutableList(): ImmutableList<T> = ImmutableList(toList())
