package ch.beekeeper.clients.shared.sdk.utils.coroutines

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

private const val PUBLISHER_FLOW_BUFFER_CAPACITY = 64

/**
 * A hot flow for publishing events to whoever collects at that moment: nothing is replayed to
 * later collectors, and tryEmit never fails, dropping the oldest buffered event when slow
 * collectors have let the buffer fill up.
 */
fun <T> publisherFlow(): MutableSharedFlow<T> = MutableSharedFlow(
    replay = 0,
    extraBufferCapacity = PUBLISHER_FLOW_BUFFER_CAPACITY,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
)
