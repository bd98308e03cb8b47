package ch.beekeeper.sdk.core.domains.featureflags

import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver
import ch.beekeeper.sdk.core.utils.FeatureFlags
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

/**
 * Feature flags come with the client config, so a flag can change whenever a new config arrives.
 * This lets features follow a flag while the app runs, e.g. to start or stop work it enables.
 */
@CoreScope
class FeatureFlagsChangeObserver @Inject constructor(
    private val clientConfigObserver: ClientConfigObserver,
    private val featureFlags: FeatureFlags,
    private val userSession: UserSession,
    private val ioScope: CoroutineScope,
) {

    /**
     * The value of the flag that [readFlag] reads, at once and then on each change. Configs seen
     * while no user is signed in are skipped, since the flags then say nothing about an account;
     * the latest one is read again once the session is signed in (it may come first).
     */
    fun observeFlag(readFlag: (FeatureFlags) -> Boolean): Flow<Boolean> =
        combine(clientConfigObserver.configUpdates.asFlow(), userSession.state) { _, _ -> }
            .filter { userSession.isAuthenticatedForApi() }
            .map { readFlag(featureFlags) }
            .distinctUntilChanged()

    /**
     * Calls [onChanged] on the io scope whenever the flag changes, not for its current value (the
     * first config of a new sign-in may already change it). Cancel the returned job to stop.
     */
    fun onFlagChanged(readFlag: (FeatureFlags) -> Boolean, onChanged: suspend (Boolean) -> Unit): Job {
        val current = readFlag(featureFlags)
        return ioScope.launch {
            observeFlag(readFlag).dropWhile { it == current }.collect { onChanged(it) }
        }
    }
}
