/*
 * Runs the app-lock PIN screen. It collects keypad digits, sends a complete PIN to
 * AppLockController, and can also start a biometric prompt, turning each result into partial
 * view-state updates and activity events. Input handlers change typedPinCodeValue and then call
 * updateFlowStep, which moves the private FlowStep state and either starts PIN authentication or
 * calls refreshViewState. For transitional steps, refreshViewState schedules another
 * updateFlowStep after a delay. Success on either path emits HideWindow.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel

import android.app.Application
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.delay
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase
import ch.beekeeper.sdk.ui.pincode.AppLockAuthException
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pincode.FlowState
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialPinCodeViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.PinCodeViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.PinCodeViewStateReducer
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

internal class PinCodeViewModel @Inject constructor(
    application: Application,
    clientConfigObserver: ClientConfigObserver,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val preferences: UserPreferences,
    private val appLockController: AppLockController,
) : BaseActivityViewModel<PinCodeViewState, PartialPinCodeViewState>(application) {

    companion object {
        /**
         * Default wait used by delayAction before a transitional step moves on to the next step.
         */
        private val LAYOUT_AUTO_REFRESH_DELAY = 500.milliseconds
        /**
         * Steps in this list are shown only briefly: refreshViewState schedules updateFlowStep for
         * them, so PIN_CODE_INVALID is followed by TYPE_PIN_CODE_WITH_ERROR_DISPLAYED with the
         * digits cleared.
         */
        private val TRANSITION_STEPS = listOf(FlowStep.PIN_CODE_INVALID)

        /**
         * Reaching this many digits in TYPE_PIN_CODE starts authentication, and canAppendDigit
         * refuses any further digit.
         */
        const val PIN_CODE_LENGTH = 4
    }

    /**
     * Digit and backspace input only acts in the two TYPE_ steps, and updateFlowStep leaves
     * PIN_CODE_FORGOTTEN and PIN_CODE_VALIDATED unchanged.
     */
    private enum class FlowStep {
        TYPE_PIN_CODE,
        PIN_CODE_INVALID,
        TYPE_PIN_CODE_WITH_ERROR_DISPLAYED,
        PIN_CODE_FORGOTTEN,
        PIN_CODE_VALIDATED
    }

    override val viewStateReducer = PinCodeViewStateReducer

    /**
     * Digits typed so far, never longer than PIN_CODE_LENGTH, since canAppendDigit guards every
     * append.
     */
    private var typedPinCodeValue = ""
    private var currentFlowStep: FlowStep = FlowStep.TYPE_PIN_CODE
    /**
     * True from subscription until the biometric Rx chain terminates or is disposed.
     */
    private var isBiometricsPromptActive = false
    /**
     * Set when a pause interrupts an active prompt or when the back button backgrounds the app, so
     * onViewResumed reopens the prompt.
     */
    private var openBiometricsPromptOnViewResume = false
    /**
     * False until the first resume, which makes the first resume open the biometric prompt
     * automatically.
     */
    private var isViewInitialized = false
    private var currentBiometricPrompt: Destroyable? = null

    private fun getPinCodeAttempts() = appLockController.getInvalidPinCodeTries()
    /**
     * If the maximum were 5 and the controller reported 2 invalid tries, the error message would
     * show 3 tries left.
     */
    private fun getPinCodeTriesLeft() = AppLockController.MAX_PIN_RETRIES_ALLOWED - getPinCodeAttempts()

    private fun isAppLockDisabled() = appLockController.flowState == FlowState.DISABLED

    fun canUseBiometricsButton() = appLockController.canUseBiometricAuth()

    /**
     * Hidden while the invalid-PIN dots animate, because updateFlowStep clears those digits right
     * after.
     */
    fun canShowBackspaceButton() = when (currentFlowStep) {
        FlowStep.PIN_CODE_INVALID -> false
        else -> typedPinCodeValue.isNotEmpty()
    }

    init {
        // When a config update disables app lock, the lock window is hidden.
        clientConfigObserver.configUpdates
            .subscribe { handleConfigChange() }
            .ownedBy(destroyer)

        viewModelScope.launch {
            val accountName = preferences.tenantConfig.general.name
            // Falls back to the tenant name when the account details can't be loaded
            suspendRunCatching {
                // On success the user's display name fills pinCodeInfo. The account name comes
                // from the tenant config in both branches.
                val user = getCurrentUserUseCase().await()
                updatePartialViewState(
                    PartialPinCodeViewState.Account(
                        pinCodeInfo = user.displayName,
                        accountName = accountName,
                        organizationImage = null,
                    )
                )
            }.onFailure {
                logException(it)
                updatePartialViewState(
                    PartialPinCodeViewState.Account(
                        pinCodeInfo = "",
                        accountName = accountName,
                        organizationImage = null,
                    )
                )
            }
        }
    }

    fun onViewResumed(fragmentActivity: FragmentActivity) {
        // Opens the prompt on the first resume, or on a later one when a pause or back press
        // flagged it.
        if (openBiometricsPromptOnViewResume || !isViewInitialized) {
            biometricAuthenticate(fragmentActivity)
        }
        isViewInitialized = true
        openBiometricsPromptOnViewResume = false
    }

    fun onViewPaused() {
        // The flag is set before destroy because disposing runs doOnDispose, which clears
        // isBiometricsPromptActive.
        if (isBiometricsPromptActive) openBiometricsPromptOnViewResume = true
        currentBiometricPrompt?.destroy()
    }

    fun onDigitClicked(value: Int) {
        when (currentFlowStep) {
            FlowStep.TYPE_PIN_CODE, FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED -> {
                if (canAppendDigit(typedPinCodeValue)) {
                    // For example, "12" plus a click on 3 becomes "123"; a fourth digit makes
                    // updateFlowStep start authentication.
                    typedPinCodeValue += value.toString()
                }
            }

            else -> {}
        }
        updateFlowStep()
    }

    fun onBackspaceClicked() {
        when (currentFlowStep) {
            FlowStep.TYPE_PIN_CODE, FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED -> {
                // dropLast on an empty value returns an empty string, so backspace with no digits
                // changes nothing.
                typedPinCodeValue = typedPinCodeValue.dropLast(1)
            }

            else -> {}
        }
        // In TYPE_PIN_CODE_WITH_ERROR_DISPLAYED, digits left after the deletion move the flow back
        // to TYPE_PIN_CODE, which clears the error.
        updateFlowStep()
    }

    fun onBiometricsButtonClicked(fragmentActivity: FragmentActivity) {
        biometricAuthenticate(fragmentActivity)
    }

    fun onForgotPinCodeClicked() {
        sendIntent(ForgotPinCodeActivity.IntentBuilder().build(context))
    }

    fun onBackButtonClicked() {
        // Waits 200 ms when digits are being cleared. Otherwise the app is sent to the background
        // at once.
        val delay = if (typedPinCodeValue.isNotEmpty()) 200.milliseconds else Duration.ZERO
        when (currentFlowStep) {
            FlowStep.TYPE_PIN_CODE,
            FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED,
                -> typedPinCodeValue = ""

            else -> {}
        }
        updateFlowStep()
        delayAction(delay) {
            // Sets the flag so that returning to the app reopens the biometric prompt when
            // biometrics are usable.
            openBiometricsPromptOnViewResume = appLockController.canUseBiometricAuth()
            emitEvent(BaseActivityEvent.PutAppToBackground)
        }
    }

    private fun handleConfigChange() {
        if (isAppLockDisabled()) emitEvent(BaseActivityEvent.HideWindow)
    }

    private fun biometricAuthenticate(fragmentActivity: FragmentActivity) {
        // Disposes any earlier prompt before the capability check, so an old prompt is gone even
        // when biometrics are now unavailable.
        currentBiometricPrompt?.destroy()
        if (!appLockController.canUseBiometricAuth()) return
        // Clears the previous biometric error message before the new attempt.
        updatePartialViewState(
            PartialPinCodeViewState.Error(
                biometricErrorMessage = null,
            )
        )

        currentBiometricPrompt = appLockController.biometricAuthenticate(fragmentActivity)
            .doOnSubscribe {
                isBiometricsPromptActive = true
            }
            .doOnTerminate {
                isBiometricsPromptActive = false
            }
            .doOnDispose {
                isBiometricsPromptActive = false
            }
            .subscribe(
                {
                    onUserAuthenticated()
                },
                { error ->
                    currentFlowStep = FlowStep.TYPE_PIN_CODE
                    // Any biometric error puts the flow back in TYPE_PIN_CODE. A cancellation
                    // shows no message, a lockout shows the too-many-attempts text, and every
                    // other error shows the generic text.
                    updatePartialViewState(
                        PartialPinCodeViewState.Error(
                            biometricErrorMessage = when (error) {
                                is AppLockAuthException.Cancellation -> null
                                is AppLockAuthException.Failure -> when (error.errorCode) {
                                    BiometricPrompt.ERROR_LOCKOUT,
                                        -> R.string.error_biometrics_auth_too_many_attempts

                                    else -> R.string.error_biometrics_auth_generic
                                }

                                else -> R.string.error_biometrics_auth_generic
                            },
                        )
                    )
                },
            )
            .ownedBy(destroyer)
    }

    /**
     * Example: in PIN_CODE_INVALID the digits are cleared and the step becomes
     * TYPE_PIN_CODE_WITH_ERROR_DISPLAYED; typing one digit there moves it to TYPE_PIN_CODE.
     */
    private fun updateFlowStep() {
        when (currentFlowStep) {
            FlowStep.PIN_CODE_INVALID -> {
                typedPinCodeValue = ""
                currentFlowStep = FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED
            }

            FlowStep.TYPE_PIN_CODE -> if (typedPinCodeValue.length == PIN_CODE_LENGTH) {
                pinCodeAuthenticate()
                // Skips refreshViewState here; the authentication chain refreshes the view state
                // in doAfterTerminate once a result arrives.
                return
            }

            FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED -> if (typedPinCodeValue.isNotEmpty()) {
                currentFlowStep = FlowStep.TYPE_PIN_CODE
            }

            else -> {}
        }
        refreshViewState()
    }

    private fun pinCodeAuthenticate() {
        // Success validates the user. PermanentFailure opens the forgot-PIN screen and hides the
        // window. Any other error sets PIN_CODE_INVALID, and the refresh then shakes the dots and
        // schedules the move on.
        appLockController.pinCodeAuthenticate(typedPinCodeValue)
            .subscribeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { refreshViewState() }
            .subscribe(
                { onUserAuthenticated() },
                { error ->
                    if (error is AppLockAuthException.PermanentFailure) {
                        currentFlowStep = FlowStep.PIN_CODE_FORGOTTEN
                        sendIntent(ForgotPinCodeActivity.IntentBuilder().build(context))
                        emitEvent(BaseActivityEvent.HideWindow)
                    } else {
                        currentFlowStep = FlowStep.PIN_CODE_INVALID
                    }
                }
            )
            .ownedBy(destroyer)
    }

    private fun onUserAuthenticated() {
        currentFlowStep = FlowStep.PIN_CODE_VALIDATED
        updatePartialViewState(
            PartialPinCodeViewState.DotsState(
                dotCount = PIN_CODE_LENGTH,
            )
        )
        emitEvent(BaseActivityEvent.HideWindow)
    }

    private fun delayAction(
        delay: Duration = LAYOUT_AUTO_REFRESH_DELAY,
        action: () -> Unit,
    ) {
        // Starts the timer on the computation scheduler, then runs the action on the main thread
        // once the delay ends.
        Single.just(action)
            .subscribeOn(Schedulers.computation())
            .delay(delay)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it() }
            .ownedBy(destroyer)
    }

    private fun refreshViewState() {
        updatePartialViewState(
            when (currentFlowStep) {
                // Both invalid steps show the invalid-PIN plural, using the current number of
                // tries left.
                FlowStep.PIN_CODE_INVALID,
                FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED,
                    -> PartialPinCodeViewState.Error(R.plurals.error_invalid_pin_code, getPinCodeTriesLeft())

                else -> PartialPinCodeViewState.Error(null)
            },
            PartialPinCodeViewState.DotsState(
                dotCount = typedPinCodeValue.length,
                shouldAnimateDots = currentFlowStep == FlowStep.PIN_CODE_INVALID,
            )
        )

        // For PIN_CODE_INVALID this calls updateFlowStep again after LAYOUT_AUTO_REFRESH_DELAY,
        // once the dot animation has been shown.
        if (TRANSITION_STEPS.contains(currentFlowStep)) {
            delayAction {
                updateFlowStep()
            }
        }
    }

    private fun canAppendDigit(currentValue: String): Boolean {
        // For example, "123" has length 3, which is below 4, so one more digit is accepted.
        return currentValue.length < PIN_CODE_LENGTH
    }

    /**
     * Starts with no error, no dots and empty account texts until the account load in init updates
     * them.
     */
    override fun initNewViewState(): PinCodeViewState {
        return PinCodeViewState(
            errorState = PartialPinCodeViewState.Error(
                biometricErrorMessage = null,
                pinCodeMessage = null,
            ),
            dotState = PartialPinCodeViewState.DotsState(
                dotCount = 0,
            ),
            account = PartialPinCodeViewState.Account(
                pinCodeInfo = "",
                accountName = "",
                organizationImage = null,
            ),
        )
    }
}
