/*
 * Obtains the Firebase Cloud Messaging token and registers it with the backend as a device entry
 * tied to this installation. Firebase Task callbacks are bridged into RxJava Single and
 * Completable emitters, and registration runs a suspend service call through rxCompletable. When
 * the backend answers with a conflict, the current token is deleted and a new one is requested
 * instead of failing the chain.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context

import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.client.v2.dto.DeviceDTO
import ch.beekeeper.sdk.core.domains.push.notifications.PushNotificationServiceProvider
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import kotlinx.coroutines.rx2.rxCompletable

class PushNotificationTokenManager @Inject constructor(
    private val context: Context,
    private val appPreferences: AppPreferences,
    private val userSession: UserSession,
    private val pushNotificationsServiceProvider: PushNotificationServiceProvider,
    private val schedulerProvider: SchedulerProvider,
) {

    fun fetchPushToken(): Single<String> {
        // Each subscription starts a new token request. Cancellation is surfaced as an error, so
        // the Single terminates on success, failure and cancel alike.
        return Single.create { emitter ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener(emitter::onSuccess)
                .addOnFailureListener(emitter::onError)
                .addOnCanceledListener {
                    emitter.onError(Exception("Token fetching canceled"))
                }
        }
    }

    fun fetchAndRegisterPushToken(): Completable {
        return fetchPushToken().flatMapCompletable(::registerPushToken)
    }

    fun registerPushToken(token: String): Completable {
        // Without an API-authenticated session nothing is sent and the Completable completes at
        // once, so callers cannot tell a skip from a successful registration.
        if (!userSession.isAuthenticatedForApi()) {
            return Completable.complete()
        }
        logInfo(AuthTag, "Registering push token for this device...")
        val deviceDTO = DeviceDTO(
            appId = context.packageName,
            token = token,
            deviceId = appPreferences.installationId
        )
        return rxCompletable {
            pushNotificationsServiceProvider.register(
                deviceInfo = deviceDTO
            )
        }.onErrorResumeNext {
            // Only a conflict from the service triggers regeneration; every other error, e.g. a
            // network failure, is passed on unchanged.
            return@onErrorResumeNext if (it is BeekeeperServiceException && it.isConflict()) {
                regenerateToken()
            } else
                Completable.error(it)
        }.doOnComplete {
            logInfo(AuthTag, "Push token registered.")
        }
    }

    private fun regenerateToken(): Completable {
        return Completable.create { emitter ->
            logInfo(AuthTag, "Regenerating push token...")
            // Only this deletion is subscribed on the io scheduler; generateNewToken is subscribed
            // afterwards, on whichever thread the Firebase success listener calls back on.
            FirebaseMessaging.getInstance().deleteToken()
                .addOnSuccessListener {
                    emitter.onComplete()
                }
                .addOnFailureListener {
                    emitter.onError(it)
                }
                .addOnCanceledListener {
                    emitter.onError(Exception("Token regenerating cancelled"))
                }
        }.subscribeOn(schedulerProvider.io()).andThen(generateNewToken())
    }

    private fun generateNewToken(): Completable {
        // Completes once Firebase returns a token, but the token value is not passed on, so this
        // chain does not send it to the backend.
        return Completable.create { emitter ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener {
                    logInfo(AuthTag, "Push token regenerated.")
                    emitter.onComplete()
                }
                .addOnFailureListener {
                    emitter.onError(it)
                }
                .addOnCanceledListener {
                    emitter.onError(Exception("Unknown error when regenerating token"))
                }
        }
    }
}
