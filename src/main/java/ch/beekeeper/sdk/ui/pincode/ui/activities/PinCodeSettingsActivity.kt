/*
 * Hosts the PIN code settings screen, with a biometrics switch and a change-PIN button. User
 * actions are forwarded to PinCodeSettingsViewModel, while its viewState stream redraws the switch
 * and an optional alert dialog and its events stream goes to EventsObserver. Both subscriptions
 * are handed to restarter. The layout must be set before the kotterknife-bound views are used.
 */
package ch.beekeeper.sdk.ui.pincode.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.customviews.SwitchIconButton
import ch.beekeeper.sdk.ui.dialogs.applyThemeColorsToButtons
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialPinCodeSettingsViewState.BiometricsSwitch
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialPinCodeSettingsViewState.Dialog
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeSettingsViewModel
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import javax.inject.Inject
import kotterknife.bindView

class PinCodeSettingsActivity : BaseActivity() {
    /**
     * Created on first access from the injected viewModelFactory, so that factory must already be
     * set when the view model is first read.
     */
    private val viewModel: PinCodeSettingsViewModel by LazyWithTarget<Activity, PinCodeSettingsViewModel> { _, _ ->
        ViewModelProvider(this, viewModelFactory).get(PinCodeSettingsViewModel::class.java)
    }

    private val biometricsSwitch: SwitchIconButton by bindView(R.id.biometrics_switch)
    private val changePinCodeButton: IconButton by bindView(R.id.change_pin_code_button)

    /**
     * The last dialog config that was drawn, kept so that a repeated equal state does not rebuild
     * the dialog.
     */
    private var dialogConfig: Dialog? = null
    /**
     * The dialog on screen, if any, which is dismissed before another one is shown.
     */
    private var alertDialog: AlertDialog? = null

    @Inject
    lateinit var pinCodeAnalytics: PinCodeAnalytics

    override val hasLargeTitleToolbar: Boolean = true

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bindView properties resolve against this layout, so initViews must run after it.
        setContentView(R.layout.pin_code_settings_activity)

        initViews()
        subscribeObservers()
    }

    private fun initViews() {
        // Fires for user toggles and also for setChecked calls from handleBiometricsSwitcher, so
        // analytics is tracked on each notified change.
        biometricsSwitch.setOnCheckedChangeListener { _: SwitchIconButton, isChecked: Boolean ->
            viewModel.onBiometricsSwitchChanged(isChecked)
            if (isChecked) {
                pinCodeAnalytics.trackBiometricEnabled()
            } else {
                pinCodeAnalytics.trackBiometricDisabled()
            }
        }
        // The click only notifies the view model; any follow-up arrives through viewState or
        // events.
        changePinCodeButton.setOnClickListener { viewModel.onChangePinCodeClicked() }
    }

    override fun applyThemeColors() {
        super.applyThemeColors()

        biometricsSwitch.setIconColor(colors.link)
        changePinCodeButton.setIconColor(colors.link)
    }

    private fun subscribeObservers() {
        // Each emitted state redraws both the switch and the dialog.
        restarter.own(RestarterUtil.attach(viewModel.viewState) {
            handleBiometricsSwitcher(it.biometricsSwitch)
            handleDialog(it.dialog)
        })

        restarter.own(RestarterUtil.attach(viewModel.events, EventsObserver(this)))
    }

    private fun handleBiometricsSwitcher(biometricsSwitch: BiometricsSwitch?) {
        // Only changes coming from the user notify the listener
        if (biometricsSwitch != null && biometricsSwitch.comesFromUserAction) {
            this.biometricsSwitch.setChecked(biometricsSwitch.isChecked)
        } else {
            // A null switch state leaves the switch unchecked.
            this.biometricsSwitch.setCheckedWithoutNotifyingListener(
                biometricsSwitch != null && biometricsSwitch.isChecked
            )
        }
    }

    private fun handleDialog(newDialogConfig: Dialog?) {
        // Configs are compared with equals, so an unchanged config keeps the current dialog open.
        if (dialogConfig == newDialogConfig) {
            return
        }
        dialogConfig = newDialogConfig

        // This runs even when the new config is null or not visible, so such a state closes any
        // open dialog.
        alertDialog?.dismiss()

        if (newDialogConfig != null && newDialogConfig.visible) {
            val builder = AlertDialog.Builder(context)

            newDialogConfig.titleId?.let { builder.setTitle(it) }
            newDialogConfig.messageId?.let { builder.setMessage(it) }

            // The cancel button and a cancel by back press or outside touch both report
            // onDialogCancelled.
            val dialog = builder
                .setNegativeButton(
                    R.string.btn_cancel
                ) { _, _ -> viewModel.onDialogCancelled() }
                .setPositiveButton(
                    R.string.btn_open_settings
                ) { _, _ -> viewModel.onDialogConfirmationButtonClicked() }
                .setOnCancelListener { viewModel.onDialogCancelled() }
                .create()
            // The button colors are applied once the dialog is shown.
            dialog.setOnShowListener {
                dialog.applyThemeColorsToButtons(colors)
            }
            alertDialog = dialog
            dialog.showIfPossible()
        }
    }

    /**
     * Builds intents that open this activity.
     */
    class IntentBuilder : ActivityIntentBuilder(PinCodeSettingsActivity::class.java)
}
