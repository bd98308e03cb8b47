/*
 * Gives service-provider subclasses a Retrofit service of type T and sends its requests through
 * APIManager. Results come back as an RxJava Single, as a Kotlin Result from a suspend call, or as
 * one merged list when the input is split into chunks.
 */
package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import retrofit2.Call

abstract class BaseServiceProvider<T>(
    private val apiManager: APIManager,
    client: BeekeeperClient,
    serviceClass: Class<T>,
) {

    /**
     * Built once, when the provider is constructed, from the client for serviceClass.
     */
    protected val service = client.getService(serviceClass)

    /**
     * Forwards to APIManager. Both flags default to false, so a plain call neither handles auth
     * errors nor uses custom credentials.
     */
    protected fun <ReturnType> call(
        call: Call<ReturnType>,
        handleAuthErrors: Boolean = false,
        useCustomCredentials: Boolean = false
    ) = apiManager.call(
        call = call,
        handleAuthErrors = handleAuthErrors,
        useCustomCredentials = useCustomCredentials,
    )

    /**
     * Same as call(this) with both flags off.
     */
    protected fun <ReturnType> Call<ReturnType>.call(): Single<ReturnType> = call(call = this)

    /**
     * Suspending variant that returns the outcome as a Result produced by suspendRunCatching
     * instead of a Single.
     */
    protected suspend fun <ReturnType> callWithResult(
        call: Call<ReturnType>,
        handleAuthErrors: Boolean = false,
        useCustomCredentials: Boolean = false,
    ): Result<ReturnType> = suspendRunCatching {
        val resultRx2 = apiManager.call(
            call = call,
            handleAuthErrors = handleAuthErrors,
            useCustomCredentials = useCustomCredentials,
        )
        // Suspends until the Single emits. An error from the Single surfaces here, inside the
        // catching block.
        resultRx2.await()
    }

    // Splits the input into chunks, runs one call per chunk and collects all results into one list.
    protected fun <ReturnType, InputType> callInChunks(
        input: Set<InputType>,
        chunkSize: Int,
        getCall: (List<InputType>) -> Call<ReturnType>
    ): Single<List<ReturnType>> =
        input
            .chunked(chunkSize)
            .map { call(getCall(it)) }
            .let { Single.merge(it) }
            .collectInto(mutableListOf<ReturnType>()) { acc, item -> (acc as MutableList<ReturnType>).add(item) }
}
