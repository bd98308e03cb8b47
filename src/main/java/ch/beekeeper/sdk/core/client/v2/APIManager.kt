package ch.beekeeper.sdk.core.client.v2

import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor
import ch.beekeeper.clients.shared.sdk.components.network.client.NoInternetException
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * Runs the Retrofit calls of the service providers as Singles and turns every failure into a
 * [BeekeeperServiceException]:
 * - an HTTP error answer keeps its status and the server's message;
 * - any failure while the device is offline is caused by [NoInternetException];
 * - with handleAuthErrors, a 401 on the session's credentials makes the token be checked, and an
 *   invalid token expires the session. Calls with custom credentials never touch the session.
 */
@CoreScope
class APIManager @Inject constructor(
    private val tokenManager: TokenManager,
    private val userSession: UserSession,
    private val networkConnectionMonitor: NetworkConnectionMonitor,
) {

    /**
     * Nothing is sent before the Single is subscribed; each subscription sends the request anew,
     * and disposing cancels it.
     */
    fun <ReturnType> call(
        call: Call<ReturnType>,
        handleAuthErrors: Boolean = false,
        useCustomCredentials: Boolean = false,
    ): Single<ReturnType> =
        enqueue(call)
            .onErrorResumeNext { error: Throwable ->
                val serviceException = toServiceException(error)
                if (handleAuthErrors && !useCustomCredentials && serviceException.isAuthenticationError) {
                    expireSessionIfTokenIsInvalid().andThen(Single.error(serviceException))
                } else {
                    Single.error(serviceException)
                }
            }

    private fun <ReturnType> enqueue(call: Call<ReturnType>): Single<ReturnType> =
        Single.create { emitter ->
            val request = call.clone()
            emitter.setCancellable { request.cancel() }
            request.enqueue(object : Callback<ReturnType> {
                override fun onResponse(call: Call<ReturnType>, response: Response<ReturnType>) {
                    if (response.isSuccessful) {
                        // A body-less answer (204) only comes for calls that return nothing.
                        @Suppress("UNCHECKED_CAST")
                        emitter.onSuccess((response.body() ?: Unit) as (ReturnType & Any))
                    } else {
                        emitter.tryOnError(
                            BeekeeperServiceException.fromHttpError(
                                response.code(),
                                response.message(),
                                response.errorBody()?.string(),
                            )
                        )
                    }
                }

                override fun onFailure(call: Call<ReturnType>, throwable: Throwable) {
                    emitter.tryOnError(throwable)
                }
            })
        }

    private fun toServiceException(error: Throwable): BeekeeperServiceException = when {
        !networkConnectionMonitor.isConnected -> BeekeeperServiceException(NoInternetException)
        error is BeekeeperServiceException -> error
        else -> BeekeeperServiceException(error)
    }

    private fun expireSessionIfTokenIsInvalid(): Completable =
        tokenManager.isTokenInvalid()
            .flatMapCompletable { isInvalid ->
                if (isInvalid) {
                    Completable.fromAction { userSession.onSessionExpired() }
                } else {
                    Completable.complete()
                }
            }
            .onErrorComplete()
}
