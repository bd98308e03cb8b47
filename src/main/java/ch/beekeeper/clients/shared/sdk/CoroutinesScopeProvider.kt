/*
 * Supplies two coroutine scopes to callers: an app-main scope and an I/O scope.
 */
package ch.beekeeper.clients.shared.sdk

import kotlinx.coroutines.CoroutineScope

interface CoroutinesScopeProvider {
    val appMainScope: CoroutineScope
    val ioScope: CoroutineScope
}
