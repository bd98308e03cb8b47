/*
 * Runs the two-entry PIN creation flow: the user types a four-digit PIN, types it again, and the
 * view model saves and then checks it. Digit and backspace taps edit typedPinCodeValue or
 * retypedPinCodeValue depending on currentFlowStep, then call updateFlowStep, which advances the
 * step and pushes partial view states through refreshViewState. The steps in TRANSITION_STEPS
 * re-run updateFlowStep on their own after a short delay. A matching pair goes to
 * appLockController for saving and verification, and ends in a confirmation dialog. The
 * mandatory-creation flow and the change-PIN flow differ only in texts, analytics, the back action
 * and the biometrics follow-up.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel

import android.app.Application
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver
import ch.beekeeper.sdk.core.utils.extensions.delay
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pincode.FlowState
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity
import ch.beekeeper.sdk.ui.pincode.ui.state.CreatePinCodeViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.CreatePinCodeViewStateReducer
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialCreatePinCodeViewState
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds

internal class CreatePinCodeViewModel @Inject constructor(
    application: Application,
    clientConfigObserver: ClientConfigObserver,
    private val appLockController: AppLockController,
    private val pinCodeAnalytics: PinCodeAnalytics,
) : BaseActivityViewModel<CreatePinCodeViewState, PartialCreatePinCodeViewState>(application) {

    companion object {
        /**
         * Pause before a step in TRANSITION_STEPS advances by itself, so the completed dots or the
         * failed dots stay visible briefly.
         */
        private val LAYOUT_AUTO_REFRESH_DELAY = 500.milliseconds
        /**
         * Both entries are capped at this many digits, and reaching it is what moves the flow
         * forward.
         */
        const val PIN_CODE_LENGTH = 4
        /**
         * Steps that need no user input: each one is left automatically through delayAction.
         */
        private val TRANSITION_STEPS = listOf(
            FlowStep.TYPE_PIN_CODE_COMPLETE, FlowStep.RETYPE_PIN_CODE_ERROR
        )
    }

    private enum class FlowStep {
        TYPE_PIN_CODE, TYPE_PIN_CODE_COMPLETE, RETYPE_PIN_CODE, CONFIRMATION, RETYPE_PIN_CODE_ERROR, TYPE_PIN_CODE_WITH_ERROR_DISPLAYED
    }

    override val viewStateReducer: CreatePinCodeViewStateReducer = CreatePinCodeViewStateReducer

    /**
     * Read once at construction, so titles, texts, the info button and analytics keep the mode the
     * screen opened with.
     */
    private val isMandatoryFlowState =
        appLockController.flowState == FlowState.MANDATORY_CREATE_PIN

    /**
     * Re-read on every access, unlike isMandatoryFlowState, so a config update sees the
     * controller's current state.
     */
    private val isAppLockDisabled
        get() = appLockController.flowState == FlowState.DISABLED

    // entered pin code that is in the process of the validation, can be invalid or valid
    private var typedPinCodeValue = ""
    /**
     * Second entry, compared with typedPinCodeValue only once it reaches PIN_CODE_LENGTH.
     */
    private var retypedPinCodeValue = ""
    /**
     * Decides which value a digit goes to, what getCurrentPinCodeValue returns and what
     * refreshViewState renders.
     */
    private var currentFlowStep = FlowStep.TYPE_PIN_CODE

    init {
        // Every config emission re-checks whether app lock was turned off while this screen is
        // open.
        clientConfigObserver.configUpdates.subscribe { handleConfigChange() }.ownedBy(destroyer)
    }

    /**
     * In the mandatory flow the explanation dialog is open from the start, and the info button is
     * shown so it can be reopened.
     */
    override fun initNewViewState() = CreatePinCodeViewState(
        title = PartialCreatePinCodeViewState.Title(titleId = getInitialTitleId()),
        description = PartialCreatePinCodeViewState.Description(descriptionId = getInitialDescriptionId()),
        error = PartialCreatePinCodeViewState.Error(errorMessageId = null),
        dotsState = PartialCreatePinCodeViewState.DotsState(
            typedDotsCount = 0
        ),
        infoButton = PartialCreatePinCodeViewState.InfoButton(isVisible = isMandatoryFlowState),
        dialog = if (isMandatoryFlowState) getExplanationDialog() else PartialCreatePinCodeViewState.Dialog(dialogType = null)
    )

    /**
     * Hidden in the automatic steps and while the value being edited is empty.
     */
    fun canShowBackspaceButton(): Boolean = when (currentFlowStep) {
        FlowStep.TYPE_PIN_CODE, FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED, FlowStep.RETYPE_PIN_CODE -> {
            getCurrentPinCodeValue().isNotEmpty()
        }

        else -> false
    }

    /**
     * Digits past PIN_CODE_LENGTH are dropped. In the other steps nothing is appended, but
     * updateFlowStep still runs and can advance an automatic step before its delay ends.
     */
    fun onDigitClicked(value: Int) {
        when (currentFlowStep) {
            FlowStep.TYPE_PIN_CODE, FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED -> {
                if (canAppendDigit(typedPinCodeValue)) {
                    typedPinCodeValue += value
                }
            }

            FlowStep.RETYPE_PIN_CODE -> {
                if (canAppendDigit(retypedPinCodeValue)) {
                    retypedPinCodeValue += value
                }
            }

            else -> Unit
        }
        updateFlowStep()
    }

    /**
     * dropLast on an empty value leaves it empty. No step leads back from the retype entry to the
     * first entry.
     */
    fun onBackspaceClicked() {
        when (currentFlowStep) {
            FlowStep.TYPE_PIN_CODE, FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED -> {
                typedPinCodeValue = typedPinCodeValue.dropLast(1)
            }

            FlowStep.RETYPE_PIN_CODE -> {
                retypedPinCodeValue = retypedPinCodeValue.dropLast(1)
            }

            else -> Unit
        }
        updateFlowStep()
    }

    fun onDialogConfirmationButtonClicked(dialogType: PartialCreatePinCodeViewState.Dialog.DialogType) {
        when (dialogType) {
            PartialCreatePinCodeViewState.Dialog.DialogType.INITIAL_SETUP_EXPLANATION -> {
                updatePartialViewState(PartialCreatePinCodeViewState.Dialog(dialogType = null))
            }

            PartialCreatePinCodeViewState.Dialog.DialogType.CONFIRMATION -> {
                // Biometrics are offered only after a mandatory creation on a device with
                // biometric hardware, and the window is hidden either way.
                if (isMandatoryFlowState && appLockController.hasBiometricsHardware()) {
                    sendIntent(EnableBiometricsActivity.IntentBuilder().build(context))
                }
                emitEvent(BaseActivityEvent.HideWindow)
            }
        }
    }

    fun onDialogCancelled() {
        updatePartialViewState(PartialCreatePinCodeViewState.Dialog(dialogType = null))
    }

    fun onBackButtonClicked() {
        // In the mandatory flow there is no way to skip creating a PIN other than leaving the app.
        val event = if (isMandatoryFlowState) BaseActivityEvent.CloseApp else BaseActivityEvent.HideWindow
        emitEvent(event)
    }

    fun onPinCodeInfoButtonClicked() {
        updatePartialViewState(getExplanationDialog())
    }

    private fun handleConfigChange() {
        // Closes any open dialog before hiding, so none stays up once app lock is disabled.
        if (isAppLockDisabled) {
            updatePartialViewState(PartialCreatePinCodeViewState.Dialog(dialogType = null))
            emitEvent(BaseActivityEvent.HideWindow)
        }
    }

    /**
     * Processes the current step once, then refreshes. Example: typing 1,2,3,4 gives
     * TYPE_PIN_CODE_COMPLETE with four dots, and 500 ms later RETYPE_PIN_CODE with zero dots.
     * Retyping 1,2,3,5 gives RETYPE_PIN_CODE_ERROR with zero failed dots, and 500 ms later both
     * values are cleared and TYPE_PIN_CODE_WITH_ERROR_DISPLAYED shows the error text.
     */
    private fun updateFlowStep() {
        when (currentFlowStep) {

            FlowStep.TYPE_PIN_CODE -> {
                if (typedPinCodeValue.length == PIN_CODE_LENGTH) {
                    // Show list of typed numbers without error state
                    currentFlowStep = FlowStep.TYPE_PIN_CODE_COMPLETE
                }
            }

            FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED -> {
                // Reset the error state to show the usual dots state
                if (typedPinCodeValue.isNotEmpty()) {
                    currentFlowStep = FlowStep.TYPE_PIN_CODE
                }
            }

            FlowStep.RETYPE_PIN_CODE -> {
                // Wait for user to retype the pin code and check if it was the same that the first one
                if (retypedPinCodeValue.length == PIN_CODE_LENGTH) {

                    if (typedPinCodeValue != retypedPinCodeValue) {
                        // If first and final pin code are NOT match - display an error
                        currentFlowStep = FlowStep.RETYPE_PIN_CODE_ERROR
                        pinCodeAnalytics.trackPinCodeRepeatFailed()
                    } else {
                        // A failed save takes the same error path as a mismatch, without the
                        // repeat-failed analytics event.
                        if (appLockController.savePinCode(retypedPinCodeValue)) {
                            // Verify that the pin code is saved properly by trying to authenticate with it
                            pinCodeAuthenticate(retypedPinCodeValue)
                        } else {
                            currentFlowStep = FlowStep.RETYPE_PIN_CODE_ERROR
                        }
                    }
                }
            }

            FlowStep.TYPE_PIN_CODE_COMPLETE -> {
                // Move on to retyping the pin code
                currentFlowStep = FlowStep.RETYPE_PIN_CODE
            }

            FlowStep.RETYPE_PIN_CODE_ERROR -> {
                // In error state reset both flow values
                typedPinCodeValue = ""
                retypedPinCodeValue = ""
                // Headers and Error label need to be displayed again from scratch
                currentFlowStep = FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED
            }

            else -> {
                // Only CONFIRMATION reaches this branch, so each later call re-emits the
                // confirmation dialog.
                currentFlowStep = FlowStep.CONFIRMATION
            }
        }
        refreshViewState()

        // View state update happens immediately (just above),
        // but we want a small pause to make the transition feel smoother
        if (currentFlowStep in TRANSITION_STEPS) {
            // The delayed call re-enters this method with the step unchanged, which triggers that
            // step's automatic transition.
            delayAction {
                updateFlowStep()
            }
        }
    }

    /**
     * doAfterTerminate runs after the success or error callback has set the step. Success
     * therefore yields CONFIRMATION and its dialog. Failure yields RETYPE_PIN_CODE_ERROR, which is
     * handled right away: both values are cleared and the flow jumps to
     * TYPE_PIN_CODE_WITH_ERROR_DISPLAYED without the failed-dots pause.
     */
    private fun pinCodeAuthenticate(pinCode: String) {
        appLockController.pinCodeAuthenticate(pinCode)
            .subscribeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { updateFlowStep() }
            .subscribe(
                {
                    currentFlowStep = FlowStep.CONFIRMATION
                    trackFlowFinish()
                }, { throwable ->
                    logException(
                        RuntimeException("Failed to verify pin code after creation", throwable)
                    )
                    currentFlowStep = FlowStep.RETYPE_PIN_CODE_ERROR
                }
            )
            .ownedBy(destroyer)
    }

    /**
     * True up to length 3, so at most four digits can be stored.
     */
    private fun canAppendDigit(currentValue: String): Boolean = currentValue.length < PIN_CODE_LENGTH

    private fun getCurrentPinCodeValue(): String {
        return when (currentFlowStep) {
            FlowStep.TYPE_PIN_CODE, FlowStep.TYPE_PIN_CODE_COMPLETE, FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED -> typedPinCodeValue
            FlowStep.RETYPE_PIN_CODE, FlowStep.CONFIRMATION -> retypedPinCodeValue
            // Makes the dots count zero in the error step, so DotsState shows an empty row marked
            // failed.
            FlowStep.RETYPE_PIN_CODE_ERROR -> ""
        }
    }

    /**
     * Waits on the computation scheduler and then runs the action on the main thread. The
     * subscription is owned by destroyer, like the other subscriptions here.
     */
    private fun delayAction(action: () -> Unit) {
        Single.just(action)
            .subscribeOn(Schedulers.computation())
            .delay(LAYOUT_AUTO_REFRESH_DELAY)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { action.invoke() }
            .ownedBy(destroyer)
    }

    private fun refreshViewState() {
        val errorMessageId =
            if (currentFlowStep == FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED || currentFlowStep == FlowStep.RETYPE_PIN_CODE_ERROR) {
                R.string.error_create_pin_code_no_match
            } else {
                null
            }
        val partialStates = mutableListOf<PartialCreatePinCodeViewState>(
            PartialCreatePinCodeViewState.Error(errorMessageId = errorMessageId),
            PartialCreatePinCodeViewState.DotsState(
                typedDotsCount = getCurrentPinCodeValue().length,
                failed = currentFlowStep == FlowStep.RETYPE_PIN_CODE_ERROR
            ),
            PartialCreatePinCodeViewState.Description(descriptionId = getDescriptionId())
        )
        if (currentFlowStep == FlowStep.CONFIRMATION) {
            partialStates.add(
                PartialCreatePinCodeViewState.Dialog(
                    dialogType = PartialCreatePinCodeViewState.Dialog.DialogType.CONFIRMATION,
                    titleTextId = getConfirmationDialogTitleId(),
                    buttonTextId = R.string.btn_ok
                )
            )
        }
        // All partial states go in one update, so error, dots, description and any dialog change
        // together.
        updatePartialViewState(*partialStates.toTypedArray())
    }

    private fun getDescriptionId() = when (currentFlowStep) {
        // TYPE_PIN_CODE_COMPLETE falls to the else branch, so the retype prompt already appears
        // while the four completed dots are still shown.
        FlowStep.TYPE_PIN_CODE, FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED, FlowStep.RETYPE_PIN_CODE_ERROR -> {
            getInitialDescriptionId()
        }

        else -> {
            R.string.description_retype_pin_code
        }
    }

    private fun getInitialTitleId(): Int = if (isMandatoryFlowState) {
        R.string.title_create_pin_code
    } else {
        R.string.title_change_pin_code
    }

    private fun getInitialDescriptionId(): Int = if (isMandatoryFlowState) {
        R.string.description_create_pin_code
    } else {
        R.string.description_change_pin_code
    }

    private fun getConfirmationDialogTitleId(): Int = if (isMandatoryFlowState) {
        R.string.title_dialog_pin_code_created
    } else {
        R.string.title_dialog_pin_code_changed
    }

    private fun getExplanationDialog(): PartialCreatePinCodeViewState.Dialog {
        return PartialCreatePinCodeViewState.Dialog(
            dialogType = PartialCreatePinCodeViewState.Dialog.DialogType.INITIAL_SETUP_EXPLANATION,
            titleTextId = R.string.title_dialog_pin_code_explanation,
            messageTextId = R.string.message_dialog_pin_code_explanation,
            buttonTextId = R.string.btn_got_it
        )
    }

    private fun trackFlowFinish() {
        // Reports creation in the mandatory flow and a change otherwise; it is called only after
        // verification succeeds.
        if (isMandatoryFlowState) {
            pinCodeAnalytics.trackPinCodeCreated()
        } else {
            pinCodeAnalytics.trackPinCodeChanged()
        }
    }

}
