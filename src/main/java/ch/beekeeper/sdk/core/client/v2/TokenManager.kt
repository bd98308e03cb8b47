package ch.beekeeper.sdk.core.client.v2

import ch.beekeeper.sdk.core.client.v2.dto.TokenStatus
import ch.beekeeper.sdk.core.client.v2.services.TokenService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import java.io.IOException

/**
 * Asks the server about the token the API calls are made with. Used when a call is answered with
 * 401, to tell an expired session from a request the user may simply not make.
 */
class TokenManager(retrofit: Retrofit) {

    private val service: TokenService = retrofit.create(TokenService::class.java)

    /**
     * The check in flight; callers that ask while it runs share its answer instead of sending
     * their own request.
     */
    private var ongoingCheck: Single<TokenStatus.Status>? = null

    @Synchronized
    internal fun checkTokenStatus(): Single<TokenStatus.Status> {
        ongoingCheck?.let { return it }
        lateinit var check: Single<TokenStatus.Status>
        check = Single.create<TokenStatus.Status> { emitter ->
            val call = service.checkToken()
            emitter.setCancellable { call.cancel() }
            try {
                val response = call.execute()
                val status = response.body()?.status
                if (response.isSuccessful && status != null) {
                    emitter.onSuccess(status)
                } else {
                    emitter.tryOnError(
                        BeekeeperServiceException.fromHttpError(
                            response.code(),
                            response.message(),
                            response.errorBody()?.string(),
                        )
                    )
                }
            } catch (exception: IOException) {
                emitter.tryOnError(BeekeeperServiceException(exception))
            }
        }
            .subscribeOn(Schedulers.io())
            // cleared before the answer reaches anyone, so a check asked for after it sends a new request
            .doOnEvent { _, _ -> clearOngoingCheck(check) }
            .cache()
        ongoingCheck = check
        return check
    }

    /**
     * True only when the server says the token is invalid; a failed check counts as not invalid.
     */
    fun isTokenInvalid(): Single<Boolean> =
        checkTokenStatus()
            .map { it == TokenStatus.Status.INVALID }
            .onErrorReturnItem(false)

    @Synchronized
    private fun clearOngoingCheck(check: Single<TokenStatus.Status>) {
        if (ongoingCheck === check) {
            ongoingCheck = null
        }
    }
}
