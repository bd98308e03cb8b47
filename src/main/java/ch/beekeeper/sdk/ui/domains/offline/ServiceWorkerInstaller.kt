/*
 * Installs or removes the forms service worker by loading a forms blank page in a hidden WebView
 * and running JavaScript in it. Session-state changes and direct handleInstallation calls both go
 * through enqueueServiceWorkerOperation, which submits the work to one JobQueue, waits for network
 * and retries failed attempts. Each attempt builds a new InvisibleWebViewHolder, and its load
 * callback runs the install or uninstall script. The JavaScript evaluator sends scripts back
 * through evaluateJavascript to whichever holder is current. The fields webViewHolder and
 * lastInstallationUrl are shared by all attempts, so an uninstall targets the page of the most
 * recent install.
 */
package ch.beekeeper.sdk.ui.domains.offline

import android.content.Context

import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptAsyncResponseProviderType
import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluator
import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.extensions.executeWithRetry
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.SessionState
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.coroutines.JobQueue
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.resumeIfActive
import ch.beekeeper.sdk.core.utils.extensions.resumeWithExceptionIfActive
import ch.beekeeper.sdk.core.utils.extensions.toAbsolute
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope

import javax.inject.Inject

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@UIScope
internal class ServiceWorkerInstaller @Inject constructor(
    private val context: Context,
    private val featureFlags: FeatureFlags,
    private val userSession: UserSession,
    private val network: ConnectivityService,
    private val preferences: UserPreferences,
    private val colors: BeekeeperColors,
    private val dispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
) {
    /**
     * Every operation is submitted to this one queue; per the comment on
     * enqueueServiceWorkerOperation, it keeps install and uninstall runs from overlapping.
     */
    private val jobQueue = JobQueue(dispatcher, 1)

    /**
     * Written only when an install attempt starts, and may be set to null if no credentials were
     * available then. Until the first install it stays null, and uninstall falls back to the
     * current blank page URL.
     */
    private var lastInstallationUrl: String? = null

    /**
     * Overrides nothing, so the interface's default members are used.
     */
    private val javaScriptAsyncResponseProvider = object : JavaScriptAsyncResponseProviderType {}
    /**
     * Bound to ::evaluateJavascript rather than to a holder, so scripts always run in the
     * webViewHolder assigned most recently.
     */
    private val javaScriptEvaluator: JavaScriptEvaluatorType = JavaScriptEvaluator.getInstanceOf(
        JavaScriptEvaluator.Params(
            ::evaluateJavascript,
            javaScriptAsyncResponseProvider
        )
    )

    /**
     * Hidden WebView used to execute JavaScript.
     */
    private lateinit var webViewHolder: InvisibleWebViewHolder

    /**
     * Install service worker when the user session is fully authenticated and offline mode is enabled,
     * uninstall it when offline mode is disabled or the user session is not fully authenticated.
     */
    fun handleInstallationOnUserSessionLoaded() {
        // Returns at once; the collection runs in scope, and each call starts its own collector.
        scope.launch {
            waitForUserSessionAndHandleInstallation()
        }
    }

    /**
     * Install or uninstall service worker.
     */
    fun handleInstallation(isInstallation: Boolean = false) {
        // With the default of false, a bare call uninstalls.
        enqueueServiceWorkerOperation(isInstallation)
    }

    private suspend fun waitForUserSessionAndHandleInstallation() {
        // Each emitted state is handled as it arrives, so repeated FullyAuthenticated emissions
        // each enqueue another operation.
        userSession.state.collect { sessionState ->
            when (sessionState) {
                is SessionState.FullyAuthenticated -> {
                    logInfo(OfflineModeSyncTag, "User session fully authenticated, about to start service worker installation")
                    // If the offline flag is off, this enqueues an uninstall, so turning the flag
                    // off takes effect at the next authenticated emission.
                    enqueueServiceWorkerOperation(featureFlags.isOfflineModeEnabled())
                }

                is SessionState.NotAuthenticated,
                is SessionState.SessionExpired,
                is SessionState.PreparingForAccountSwitch,
                -> {
                    logInfo(OfflineModeSyncTag, "User session not fully authenticated. Potential service workers will be uninstalled")
                    // This uninstall reuses lastInstallationUrl, so it can still reach the domain
                    // of the previous session.
                    enqueueServiceWorkerOperation(isInstallation = false)
                }

                else -> {
                    // Other session states need no action.
                }
            }
        }
    }

    /**
     * Queuing service worker operation (install/uninstall) to prevent multiple operations running 
     * at the same time. The operation may be retried up to MAX_INSTALLATION_ATTEMPTS times 
     * depending on failures. 
     */
    private fun enqueueServiceWorkerOperation(isInstallation: Boolean) {
        jobQueue.submit {
            // The check runs inside the queued job, so waiting for a connection also holds back
            // any operations queued after this one.
            if (!network.isConnected) {
                // The qualified receiver makes the installer, not the lambda's receiver, the
                // subject of the logWarn extension.
                this@ServiceWorkerInstaller.logWarn(OfflineModeSyncTag, "No network, waiting for connection")
                network.waitForConnection()
            }

            // If the operation fails, it will be retried up to MAX_INSTALLATION_ATTEMPTS times.
            executeWithRetry(MAX_INSTALLATION_ATTEMPTS) {
                // Turns the callback-driven WebView flow into a suspending call. The coroutine
                // stays suspended until the load, failure or timeout callback of the holder
                // resumes the continuation.
                suspendCancellableCoroutine<Unit> { continuation ->
                    try {
                        executeServiceWorkerOperationWithRetries(isInstallation, continuation)
                    } catch (failure: Throwable) {
                        // Setup errors thrown synchronously become a failed attempt, which
                        // executeWithRetry sees like any callback failure.
                        continuation.resumeWithExceptionIfActive(failure)
                    }
                }
            }
        }
    }

    /**
     * Executes a service worker installation or uninstallation operation.
     *
     * The function loads the forms blank page in a hidden WebView, then executes
     * the specified operation (install or uninstall) via JavaScript evaluation.
     *
     * The continuation is resumed with an exception if the page fails to load or if
     * loading takes longer than MAX_WEB_SERVICE_INSTALLATION_TIME.
     *
     * @param isInstallation Operation type, true to install, false to uninstall;
     *                       if true, updates [lastInstallationUrl]
     * @param continuation Coroutine continuation resumed when the operation completes or fails
     */
    private fun executeServiceWorkerOperationWithRetries(isInstallation: Boolean, continuation: CancellableContinuation<Unit>) {
        // Set before the URL is chosen, so for an install the stored and loaded URLs are the same.
        if (isInstallation) lastInstallationUrl = formsBlankPageUrl

        val currentBlankPageUrl = if (isInstallation) {
            formsBlankPageUrl
        } else {
            // Example: an install on domain A stores A's blank page URL. After the session moves
            // to domain B, an uninstall still loads A's page, because the registration lives on
            // that origin.
            lastInstallationUrl ?: formsBlankPageUrl
        }

        // Both targets take only the continuation, so the holder's load callback can call either
        // one.
        val operation = if (isInstallation) ::installServiceWorker else ::uninstallServiceWorker

        // Each attempt replaces the holder, so a retry loads the page fresh. The trailing lambdas
        // are the page-loaded callback, the load-failure callback and, after the duration, the
        // timeout callback.
        webViewHolder = InvisibleWebViewHolder(
            context,
            scope,
            false,
            userSession,
            preferences,
            null,
            colors,
            currentBlankPageUrl,
            { operation.invoke(continuation) },
            {
                logError(OfflineModeSyncTag, "Failed to load the forms blank page")
                // The first of loaded, failed or timed out to resume the continuation decides the
                // attempt; the IfActive calls make any later resume a no-op.
                continuation.resumeWithExceptionIfActive(Throwable("Failed to load the forms blank page"))
            },
            MAX_WEB_SERVICE_INSTALLATION_TIME,
            {
                logWarn(OfflineModeSyncTag, "Timeout out while loading the forms blank page")
                // Runs after MAX_WEB_SERVICE_INSTALLATION_TIME, 20 seconds, without a finished
                // load, and fails the attempt so it can be retried.
                continuation.resumeWithExceptionIfActive(Throwable("Timeout out while loading the forms blank page"))
            },
        )
    }

    /**
     * Functions intended to be prepared and injected into the WebView for execution.
     */

    private val formsBlankPageUrl: String?
        get() = userSession.run {
            (if (isAuthenticatedForApi()) apiCredentials else defaultApiCredentials.takeIf { it.domainName.isNotEmpty() })
                ?.let { credentials -> UrlRepository.formsBlankPageUrl().toAbsolute(credentials.domainName, credentials.https) }
                ?.toString()
        }

    /**
     * Success means the evaluator reported that the script ran. The registration promise settles
     * later, and its outcome is written only to the WebView console.
     */
    private fun installServiceWorker(continuation: CancellableContinuation<Unit>) {
        try {
            logInfo(OfflineModeSyncTag, "Installing service worker...")

            // "/forms/sw.js" resolves against the origin of the loaded blank page, so the worker
            // registers on that domain. registration.update() asks the browser to check for a
            // newer worker script.
            javaScriptEvaluator.evaluate(
                """
                    if (!('serviceWorker' in navigator)) {
                        console.log('Forms service worker not supported');
                    } else {
                        navigator.serviceWorker.register("/forms/sw.js").then(
                            (registration) => {
                                console.log("Service worker registration succeeded:", registration);
                                registration.update();
                            },
                            (error) => {
                                console.error("Service worker registration failed:", error);
                            },
                        );
                    }
                """.trimIndent(),
                {
                    logInfo(OfflineModeSyncTag, "Finished installing service worker")
                    continuation.resumeIfActive(Unit)
                },
                {
                    logError(OfflineModeSyncTag, "JS script to install service worker failed")
                    continuation.resumeWithExceptionIfActive(Throwable("JS script to install service worker failed"))
                },
            )
        } catch (t: Throwable) {
            // The throwable is passed on unchanged, so the retry logic sees the original error.
            logInfo(OfflineModeSyncTag, "Failed to install service worker: ${t.message}")
            continuation.resumeWithExceptionIfActive(t)
        }
    }

    /**
     * Like installServiceWorker, this resumes once the script has been evaluated, not when the
     * unregister promises settle.
     */
    private fun uninstallServiceWorker(continuation: CancellableContinuation<Unit>) {
        try {
            logInfo(OfflineModeSyncTag, "Uninstalling service worker...")

            // Only registrations whose scope ends with "/forms/" are unregistered; other service
            // workers on the same origin are kept.
            javaScriptEvaluator.evaluate(
                """
                    if (!('serviceWorker' in navigator)) {
                        console.log('Service worker not supported');               
                    } else {
                        try {
                             navigator.serviceWorker.getRegistrations().then(
                                 (registrations) => {
                                     const registrationsPromises = registrations
                                         .filter((registration) => registration.scope.endsWith("/forms/"))
                                         .map((registration) => registration.unregister());
                                     return Promise.all(registrationsPromises);
                                 }
                             ).then(() => {
                                 console.log("All service workers unregistered successfully.");
                             }).catch((error) => {
                                 console.error({ message: 'Un-registering failed with', error });
                             });
                        } catch (error) {
                            console.error({ message: 'Un-registering failed with', error });
                        }
                    }
                """.trimIndent(),
                {
                    logInfo(OfflineModeSyncTag, "Finished uninstalling service worker")
                    continuation.resumeIfActive(Unit)
                },
                {
                    logError(OfflineModeSyncTag, "JS script to uninstall service worker failed")
                    continuation.resumeWithExceptionIfActive(Throwable("JS script to uninstall service worker failed"))
                },
            )
        } catch (t: Throwable) {
            logInfo(OfflineModeSyncTag, "Failed to uninstall service worker: ${t.message}")
            // Resuming with the exception ends this attempt and lets executeWithRetry decide
            // whether to try again.
            continuation.resumeWithExceptionIfActive(t)
        }
    }

    /**
     * Utilities.
     */

    private fun evaluateJavascript(script: String, resultCallback: ((String) -> Unit)? = null) {
        // webViewHolder is lateinit, so a call made before the first operation assigns it throws
        // UninitializedPropertyAccessException.
        webViewHolder.evaluateJavascript(script, resultCallback)
    }

    companion object {
        /**
         * Passed to executeWithRetry for each queued operation; each attempt builds a new hidden
         * WebView.
         */
        private const val MAX_INSTALLATION_ATTEMPTS = 5

        /**
         * Time allowed for the blank page to load before the timeout callback fails the attempt.
         */
        private val MAX_WEB_SERVICE_INSTALLATION_TIME = 20.seconds
    }
}
