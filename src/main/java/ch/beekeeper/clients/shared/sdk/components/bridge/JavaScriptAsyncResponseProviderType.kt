package ch.beekeeper.clients.shared.sdk.components.bridge

import com.github.kittinunf.result.Result

/**
 * Delivers the answer that the web content sends back, through the bridge, to a script that was
 * evaluated with a response id.
 */
interface JavaScriptAsyncResponseProviderType {

    /**
     * Calls [onResult] once: with the answer that carries [uuid], or with a failure when none came
     * within [timeout] milliseconds. A provider that has no bridge to listen to answers every wait
     * with a failure at once.
     */
    fun awaitResponse(
        uuid: String,
        timeout: Long,
        onResult: (Result<String, Throwable>) -> Unit,
    ) {
        onResult(Result.failure(IllegalStateException("No JavaScript responses are delivered here (response $uuid)")))
    }
}
