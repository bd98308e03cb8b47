package ch.beekeeper.sdk.core.client.v2

import io.reactivex.Single
import okhttp3.Headers
import retrofit2.Call
import retrofit2.Callback

/**
 * Runs a Retrofit call as it is, without the error mapping of [APIManager]: whatever the server
 * answers is handed on, only a call that got no answer at all fails.
 */
object BeekeeperServices {

    /**
     * What the server answered: status, headers and the body (null for error answers).
     */
    data class ServiceResponse<T>(
        val code: Int,
        val headers: Headers,
        val body: T?,
    ) {
        val isSuccessful: Boolean
            get() = code in 200..299
    }

    /**
     * Nothing is sent before the Single is subscribed; each subscription sends the request anew.
     */
    fun <T> enqueue(call: Call<T>): Single<ServiceResponse<T>> =
        Single.create { emitter ->
            val request = call.clone()
            emitter.setCancellable { request.cancel() }
            request.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: retrofit2.Response<T>) {
                    emitter.onSuccess(ServiceResponse(response.code(), response.headers(), response.body()))
                }

                override fun onFailure(call: Call<T>, throwable: Throwable) {
                    emitter.tryOnError(BeekeeperServiceException(throwable))
                }
            })
        }
}
