/*
 * Offers to turn on biometric unlock after a PIN has been set. If the device already has
 * biometrics configured, tapping use stores the setting as on and closes the window. Otherwise it
 * stores the setting as off and shows a dialog whose confirmation opens the system settings to
 * enroll. Skip closes the window without storing anything.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Build
import android.provider.Settings
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pincode.ui.state.EnableBiometricsViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.EnableBiometricsViewStateReducer
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialEnableBiometricsViewState
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import javax.inject.Inject

internal class EnableBiometricsViewModel @Inject constructor(
    application: Application,
    private val appLockController: AppLockController
) : BaseActivityViewModel<EnableBiometricsViewState, PartialEnableBiometricsViewState>(application) {

    override val viewStateReducer: EnableBiometricsViewStateReducer = EnableBiometricsViewStateReducer

    override fun initNewViewState() = EnableBiometricsViewState()

    fun onUseBiometricsButtonClicked() {
        // The stored state is written on both branches, so an unconfigured device records
        // biometrics as off even after the user opts in.
        if (appLockController.isBiometricsConfiguredOnDevice()) {
            appLockController.setBiometricAuthState(true)
            updatePartialViewState(PartialEnableBiometricsViewState.Dialog(isVisible = false))
            emitEvent(BaseActivityEvent.HideWindow)
        } else {
            appLockController.setBiometricAuthState(false)
            updatePartialViewState(
                PartialEnableBiometricsViewState.Dialog(
                    titleTextId = R.string.title_dialog_biometrics_not_configured,
                    messageTextId = R.string.message_dialog_biometrics_not_configured,
                    isVisible = true
                )
            )
        }
    }

    fun onSkipButtonClicked() {
        emitEvent(BaseActivityEvent.HideWindow)
    }

    fun onDialogConfirmationButtonClicked() {
        updatePartialViewState(PartialEnableBiometricsViewState.Dialog(isVisible = false))
        // On API 28 and later this opens fingerprint enrollment directly; older versions get the
        // general security settings.
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Added with API 28
            Settings.ACTION_FINGERPRINT_ENROLL
        } else {
            Settings.ACTION_SECURITY_SETTINGS
        }

        // The window stays open, so the user can tap use again after returning from settings.
        sendIntent(Intent(action))
    }

    fun onDialogCancelled() {
        updatePartialViewState(PartialEnableBiometricsViewState.Dialog(isVisible = false))
    }

}
