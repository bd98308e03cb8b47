/*
 * Backs the PIN code settings screen: a biometrics switch, a change-PIN entry, and a dialog that
 * sends the user to system settings when the device has no biometrics set up. Switch changes are
 * written through to the app lock controller and mirrored as partial view states that the reducer
 * applies. A subscription to client config updates is disposed with the destroyer. Whenever the
 * lock flow has become DISABLED, it closes the dialog and hides the window.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Build
import android.provider.Settings

import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pincode.FlowState
import ch.beekeeper.sdk.ui.pincode.ui.activities.ChangePinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialPinCodeSettingsViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.PinCodeSettingsViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.PinCodeSettingsViewStateReducer
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel

import javax.inject.Inject

internal class PinCodeSettingsViewModel @Inject constructor(
    application: Application,
    clientConfigObserver: ClientConfigObserver,
    private val appLockController: AppLockController,
) : BaseActivityViewModel<PinCodeSettingsViewState, PartialPinCodeSettingsViewState>(application) {

    override val viewStateReducer = PinCodeSettingsViewStateReducer

    private val isAppLockDisabled
        get() = appLockController.flowState == FlowState.DISABLED

    init {
        clientConfigObserver.configUpdates
            .subscribe { handleConfigChange() }
            .ownedBy(destroyer)
    }

    fun onBiometricsSwitchChanged(isChecked: Boolean) {
        // The stored flag is true only when the switch is on and the device has biometrics
        // configured. For example, checking the switch on an unconfigured device stores false,
        // shows the switch off and opens the not-configured dialog.
        val isEnabled = isChecked && appLockController.isBiometricsConfiguredOnDevice()

        appLockController.setBiometricAuthState(isEnabled)

        // Switch and dialog are sent in one update so they change together. The dialog is
        // explicitly hidden whenever the not-configured case does not apply.
        updatePartialViewState(
            PartialPinCodeSettingsViewState.BiometricsSwitch(isEnabled),
            if (isChecked && !appLockController.isBiometricsConfiguredOnDevice())
                PartialPinCodeSettingsViewState.Dialog(
                    R.string.title_dialog_biometrics_not_configured,
                    R.string.message_dialog_biometrics_not_configured,
                    true
                )
            else
                PartialPinCodeSettingsViewState.Dialog(isVisible = false)
        )
    }

    fun onChangePinCodeClicked() {
        sendIntent(ChangePinCodeActivity.IntentBuilder().build(context))
    }

    /**
     * The dialog is hidden before leaving, so it is not still open on return.
     */
    fun onDialogConfirmationButtonClicked() {
        updatePartialViewState(PartialPinCodeSettingsViewState.Dialog(isVisible = false))

        sendIntent(
            Intent(
                when {
                    // ACTION_FINGERPRINT_ENROLL exists only from API 28 (P), so older versions
                    // fall back to the general security settings.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Settings.ACTION_FINGERPRINT_ENROLL
                    else -> Settings.ACTION_SECURITY_SETTINGS
                }
            )
        )
    }

    /**
     * The switch handler has already stored false. forceUpdate marks the switch partial so the
     * switch is reset even though the value is unchanged.
     */
    fun onDialogCancelled() {
        updatePartialViewState(
            PartialPinCodeSettingsViewState.BiometricsSwitch(enabled = false, forceUpdate = true),
            PartialPinCodeSettingsViewState.Dialog(isVisible = false)
        )
    }

    /**
     * The initial switch reflects the controller's stored flag, not whether the device currently
     * has biometrics configured.
     */
    override fun initNewViewState() = PinCodeSettingsViewState(
        biometricsSwitch = PartialPinCodeSettingsViewState.BiometricsSwitch(appLockController.isBiometricsAuthEnabled)
    )

    private fun handleConfigChange() {
        // Config updates that leave app lock enabled are ignored.
        if (isAppLockDisabled) {
            updatePartialViewState(PartialPinCodeSettingsViewState.Dialog(isVisible = false))
            emitEvent(BaseActivityEvent.HideWindow)
        }
    }
}
