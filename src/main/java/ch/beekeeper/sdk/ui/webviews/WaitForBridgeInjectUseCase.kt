/*
 * When the feature flag asks for it, polls a WebView's JavaScript evaluator until a bridge script
 * returns the expected quoted result, recording the wait as a performance transaction.
 * buildUseCase wraps the polling in runCatching. waitForBridgeInject retries under one overall
 * timeout. isBridgeInjected turns each probe into a Boolean, and evaluateBridgeVersion adapts the
 * callback API to a suspend call.
 */
package ch.beekeeper.sdk.ui.webviews

import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSpanStatusType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.resumeIfActive
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.performance.WaitForBridgeInject

import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/*
* Waits for the bridge to be injected by trying to evaluate a script in a WebView
 */
class WaitForBridgeInjectUseCase @Inject constructor(
    private val featureFlags: FeatureFlags,
    private val performanceTracking: PerformanceTrackingServiceType,
    ioDispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<WaitForBridgeInjectUseCase.Params, Result<Unit>>(ioDispatcher) {

    data class Params(
        val javaScriptEvaluator: JavaScriptEvaluatorType,
    )

    private companion object {
        /**
         * TIMEOUT bounds the whole wait, not each attempt; with TIMES = 5 the attempts are spaced
         * 1000 / 5 = 200 ms apart.
         */
        val TIMEOUT = 1000.toDuration(DurationUnit.MILLISECONDS)
        const val TIMES = 5
        val SCRIPT = "BeekeeperBridge.get(\"version\");"
    }

    override suspend fun buildUseCase(params: Params): Result<Unit> {
        // With the flag off, success is returned without probing or tracking.
        if (featureFlags.shouldWaitForBridgeInit().not()) return Result.success(Unit)
        // The timeout and attempts-exhausted errors thrown below become a failed Result, so the
        // transaction is finished with an error status.
        return runCatching {
            logDebug("Waiting for bridge injection...")
            performanceTracking.startTransaction(WaitForBridgeInject)
            waitForBridgeInject(params.javaScriptEvaluator)
        }.apply {
            onSuccess { performanceTracking.finishTransaction(WaitForBridgeInject) }
            onFailure { error -> performanceTracking.finishTransaction(WaitForBridgeInject, PerformanceSpanStatusType.InternalError(error)) }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun waitForBridgeInject(javaScriptEvaluator: JavaScriptEvaluatorType) {
        withTimeout(TIMEOUT) {
            repeat(TIMES) {
                try {
                    // Only attempts after the first wait, so the delays add up to 4 × 200 = 800
                    // ms, leaving about 200 ms of the timeout for the probes themselves.
                    if (it > 0) delay(TIMEOUT / TIMES)
                    // Returning from the withTimeout lambda ends the wait successfully and skips
                    // the final throw.
                    if (isBridgeInjected(javaScriptEvaluator)) return@withTimeout
                } catch (error: Throwable) {
                    when (error) {
                        is TimeoutCancellationException -> {
                            // Rethrowing as IllegalStateException turns the timeout cancellation
                            // into an ordinary failure with a readable message.
                            throw IllegalStateException("Bridge injection timed out")
                        }

                        else -> logDebug("Bridge injection attempt ${it + 1} failed: ${error.message}. Retrying...")
                    }
                }
            }
            // Reached when all five probes report no bridge before the timeout fires.
            throw IllegalStateException("Bridge injection failed after $TIMES attempts")
        }
    }

    private suspend fun isBridgeInjected(javaScriptEvaluator: JavaScriptEvaluatorType): Boolean =
        suspendRunCatching {
            val result = evaluateBridgeVersion(javaScriptEvaluator)

            // The comparison includes the quotes, so the result is expected as quoted text; any
            // other value, including the empty string from onError, counts as not injected.
            if (result != "\"success\"") {
                logError("Bridge not injected, result: $result!")
                error("Bridge not injected!")
            }
        }
            .onFailure { logDebug("Bridge not injected, error: $it") }
            .onSuccess { logDebug("Bridge injected!") }
            .isSuccess

    /**
     * Bridges the callback-based evaluate into a suspend call that the outer timeout can cancel
     * while it waits.
     */
    private suspend fun evaluateBridgeVersion(javaScriptEvaluator: JavaScriptEvaluatorType): String =
        suspendCancellableCoroutine { continuation ->
            javaScriptEvaluator.evaluate(
                script = SCRIPT,
                onSuccess = { continuation.resumeIfActive(it) },
                onError = { continuation.resumeIfActive("") } // return empty string to indicate that bridge is not injected
            )
        }
}
