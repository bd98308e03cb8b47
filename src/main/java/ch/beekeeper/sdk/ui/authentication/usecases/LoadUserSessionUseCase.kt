/*
 * Loads the signed-in account into UserSession and then starts the services that depend on it. A
 * mutex lets only one load run at a time, and a load is skipped when the session is already fully
 * authenticated. The main path migrates the account and reads its session details. It then checks
 * that the stored user id matches the account, clearing all data if not. Next it stores a freshly
 * fetched config, fetches the tenant FQDN and current user, creates notification channels, and
 * marks the session authenticated. Failures are routed by exception type. A missing account leads
 * to a consistency check and a not-authenticated state. Authentication errors are only logged. Any
 * other error is reported through onCredentialsLoadingFailed.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import ch.beekeeper.sdk.core.analytics.MixpanelTracker
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.domains.config.usecases.StoreClientConfigUseCase
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import ch.beekeeper.sdk.ui.authentication.exceptions.AccountNotFoundException
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.domains.account.mappers.toDomainAccount
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase
import ch.beekeeper.sdk.ui.domains.user.usecases.GetTenantFQDNUseCase
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationChannels
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationTokenManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject

@UIScope
class LoadUserSessionUseCase @Inject internal constructor(
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getTenantFQDNUseCase: GetTenantFQDNUseCase,
    private val migrateCustomAccountUseCase: MigrateCustomAppAccountUseCase,
    private val storeClientConfigUseCase: StoreClientConfigUseCase,
    private val getAccountSessionDetailsUseCase: GetAccountSessionDetailsUseCase,
    private val accountExitCleanUpUseCase: AccountExitCleanUpUseCase,
    private val trackMultiLoginAppLoadedUseCase: TrackMultiLoginAppLoadedUseCase,
    private val trackAppResumedUseCase: TrackAppResumedUseCase,
    private val initAnalyticsUseCase: InitAnalyticsUseCase,
    private val pushNotificationTokenManager: PushNotificationTokenManager,
    private val userPreferences: UserPreferences,
    private val userSession: UserSession,
    private val pushNotificationChannels: PushNotificationChannels,
    private val videoCallManager: VideoCallManager,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<LoadUserSessionUseCase.Params, Unit>(dispatcher) {
    /**
     * isAppInForeground decides only whether the app-resumed event is tracked after a successful
     * load.
     */
    data class Params(
        val isAppInForeground: Boolean,
    )

    /**
     * Serializes concurrent invocations. A second caller waits for the first to finish and then
     * starts from the session state the first one left.
     */
    private val lock = Mutex()

    override suspend fun buildUseCase(params: Params) {
        lock.withLock { loadUserSession(params.isAppInForeground) }
    }

    private suspend fun loadUserSession(isAppInForeground: Boolean) {
        // Returning here keeps the success side effects (analytics, push registration, tracking)
        // from running again on an already loaded session.
        if (userSession.isFullyAuthenticated()) {
            return
        }
        // Any exception thrown in this block becomes a failed result. Each getOrThrow turns a
        // failed step into an exception, so the remaining steps are skipped.
        val result = suspendRunCatching {
            logInfo(AuthTag, "Loading user session from account manager.")
            // The session is told loading started before any step that can fail, so every failure
            // branch below follows this call.
            userSession.onStartLoading()
            migrateCustomAccountUseCase.invoke().getOrThrow()
            val accountSessionDetails = getAccountSessionDetailsUseCase.invoke(GetAccountSessionDetailsUseCase.Params()).getOrThrow()
            val credentialsBundle = accountSessionDetails.credentialsBundle
            val account = accountSessionDetails.account.toDomainAccount(credentialsBundle)
            val accountName = account.accountName
            // The check runs before the config is stored and the user is fetched. A cleanup with
            // clearAllData therefore happens before this load writes new data.
            ensureDataConsistency(accountName)
            if (accountSessionDetails.configDetails.wasFetchedFromApi) {
                storeClientConfigUseCase.invoke(params = StoreClientConfigUseCase.Params(accountSessionDetails.configDetails.config))
            }
            val tenantFQDN = getTenantFQDNUseCase.invoke().await().value
            // The user may be null. The !! below then throws a NullPointerException, which is
            // handled by the generic failure branch and reported through
            // onCredentialsLoadingFailed.
            val currentUser: User? = getCurrentUserUseCase.invoke().await()
            pushNotificationChannels.createAccountSpecificChannels(account)
            userSession.onUserAuthenticated(
                credentialsBundle = credentialsBundle,
                accountName = accountName,
                currentUser = currentUser!!,
                tenantFQDN = tenantFQDN,
            )
        }
        result.onSuccess {
            // This block runs outside the catching block. An exception thrown here leaves
            // loadUserSession, and withLock still releases the mutex.
            Logging.tenantDomain = userSession.userCredentials.domainName
            videoCallManager.initIfNeeded()
            initAnalyticsUseCase.invoke(InitAnalyticsUseCase.Params())
            // registerPushToken catches its own failures, so the tracking calls after it still
            // run.
            registerPushToken()
            trackMultiLoginAppLoadedUseCase.invoke()
            if (isAppInForeground) {
                trackAppResumedUseCase.invoke()
            } else {
                logInfo(MixpanelTracker.MixpanelTag, "App is not in foreground, skipping tracking of app resumed.")
            }

            logInfo(AuthTag, "User session loaded successfully.")
        }
        // Each branch decides what state, if any, the session is moved to after a failed load.
        result.onFailure { exception ->
            when (exception) {
                is AccountNotFoundException -> {
                    onAccountNotFound()
                }
                is BeekeeperServiceException -> {
                    // For authentication errors the exception is only logged, and no further
                    // UserSession method is called here.
                    if (exception.isAuthenticationError()) {
                        logError(AuthTag, "Session expiration detected when loading user session.")
                        logException(exception)
                    } else {
                        logError(AuthTag, "Failed to load user session: ${exception.message}")
                        logException(exception)
                        userSession.onCredentialsLoadingFailed(exception)
                    }
                }
                else -> {
                    logError(AuthTag, "Failed to load user session: ${exception.message}")
                    logException(exception)
                    userSession.onCredentialsLoadingFailed(exception)
                }
            }
        }
    }

    /**
     * Nothing happens when no user id is stored. Example: with a stored id "42" and an account
     * userId "42", the method returns. With an account userId "7", all data for "42" is cleared. A
     * null account compares against "", so any stored id triggers the cleanup. A failed cleanup
     * throws through getOrThrow.
     */
    private suspend fun ensureDataConsistency(lastLoggedInAccount: AccountName?) {
        if (userPreferences.userId.isEmpty()) {
            return
        }

        if (userPreferences.userId == (lastLoggedInAccount?.userId ?: "")) {
            return
        } else {
            logWarn(AuthTag, "User id from app preferences doesn't match the last logged in account, clearing data...")
            accountExitCleanUpUseCase.invoke(
                AccountExitCleanUpUseCase.Params(
                    clearAllData = true,
                    userId = userPreferences.userId,
                )
            ).getOrThrow()
        }
    }

    /**
     * Passing null means any stored user id is cleared. The session is marked not authenticated
     * only if that cleanup succeeds. Otherwise it is reported as a credentials loading failure.
     */
    private suspend fun onAccountNotFound() {
        val result = suspendRunCatching {
            ensureDataConsistency(lastLoggedInAccount = null)
        }
        result.onFailure {
            logError(AuthTag, "Failed to check data consistency: ${it.message}")
            logException(it)
            userSession.onCredentialsLoadingFailed(it)
        }
        result.onSuccess {
            userSession.onUserNotAuthenticated()
        }
    }

    /**
     * A failed push token registration is logged with its message only and does not affect the
     * session state.
     */
    private suspend fun registerPushToken() {
        val result = suspendRunCatching {
            pushNotificationTokenManager.fetchAndRegisterPushToken().await()
        }

        result.onFailure {
            logError(AuthTag, "Failed to register push token: ${it.message}")
        }
    }
}
