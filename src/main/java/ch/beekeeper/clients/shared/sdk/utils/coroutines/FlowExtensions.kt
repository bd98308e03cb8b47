/*
 * Offers plain-function forms of common flow builders and operators, and builds FlowWrapper
 * instances that bind a flow to a scope. When no scope is passed, a new scope with a SupervisorJob
 * is created. The empty wrapper uses Main, and the other wrappers use IO.
 */
package ch.beekeeper.clients.shared.sdk.utils.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map

internal object FlowExtensions {
    fun <T> emptyFlow(): Flow<T> =
        kotlinx.coroutines.flow.emptyFlow()

    /**
     * The scope created here is never cancelled by this object.
     */
    fun emptyFlowWrapper(): FlowWrapper<Any> =
        FlowWrapper(
            scope = CoroutineScope(
                Dispatchers.Main + SupervisorJob()
            ),
            flow = emptyFlow()
        )

    fun <T> flowOf(elements: List<T>): Flow<T> =
        elements.asFlow()

    fun <T, Z> map(flow: Flow<T>, transform: (T) -> Z): Flow<Z> =
        flow.map { transform(it) }

    /**
     * Collects all inputs concurrently and interleaves their values. An empty list gives a flow
     * that completes without emitting.
     */
    fun <T> merge(flows: List<Flow<T>>): Flow<T> =
        kotlinx.coroutines.flow.merge(*flows.toTypedArray())

    fun <T> wrap(flow: Flow<T>, scope: CoroutineScope): FlowWrapper<T> =
        FlowWrapper(scope, flow)

    fun <T> wrap(flow: Flow<T>): FlowWrapper<T> =
        FlowWrapper(
            scope = CoroutineScope(
                Dispatchers.IO + SupervisorJob()
            ),
            flow = flow
        )
}
