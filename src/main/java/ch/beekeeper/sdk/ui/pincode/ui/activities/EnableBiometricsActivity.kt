/*
 * Asks the user, just after the pin was created, whether to unlock with biometrics. The two
 * buttons log analytics and then notify EnableBiometricsViewModel. Its view state drives only the
 * settings dialog, and its events go to handleEvent through EventsObserver. handleDialog remembers
 * the last dialog config so a repeated state doesn't rebuild the open dialog.
 */
package ch.beekeeper.sdk.ui.pincode.ui.activities

import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.dialogs.applyThemeColorsToButtons
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialEnableBiometricsViewState
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.EnableBiometricsViewModel
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

import javax.inject.Inject

import kotlin.reflect.KProperty

import kotterknife.bindView

/**
 * Offers biometric unlock right after the pin was created. When the device has no biometrics set
 * up, a dialog offers the system settings to set them up.
 */
class EnableBiometricsActivity : BaseActivity() {

    /**
     * Created on first access through the injected viewModelFactory, so it must not be read before
     * inject has run.
     */
    private val viewModel: EnableBiometricsViewModel by LazyWithTarget { _: Activity, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(EnableBiometricsViewModel::class.java)
    }

    @Inject
    lateinit var pinCodeAnalytics: PinCodeAnalytics

    private val useBiometricsButton: Button by bindView(R.id.enable_biometrics_use_button)
    private val skipButton: Button by bindView(R.id.enable_biometrics_skip_button)

    /**
     * The last config applied; handleDialog compares against it to tell a real change from a
     * repeated state.
     */
    private var dialogConfig: PartialEnableBiometricsViewState.Dialog? = null
    private var alertDialog: AlertDialog? = null

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.enable_biometrics_activity)

        // Analytics is recorded before the view model acts on the click.
        useBiometricsButton.setOnClickListener {
            pinCodeAnalytics.trackBiometricSetUp()
            viewModel.onUseBiometricsButtonClicked()
        }
        skipButton.setOnClickListener {
            pinCodeAnalytics.trackBiometricNotSetUp()
            viewModel.onSkipButtonClicked()
        }

        // Only the dialog part of the view state is used here.
        restarter.own(RestarterUtil.attach(viewModel.viewState) { handleDialog(it.dialog) })
        restarter.own(RestarterUtil.attach(viewModel.events, EventsObserver(this)))
    }

    private fun handleDialog(newDialogConfig: PartialEnableBiometricsViewState.Dialog?) {
        // An unchanged config keeps the open dialog as it is.
        if (dialogConfig == newDialogConfig) return
        // Any change first closes the old dialog, so at most one is ever open.
        dialogConfig = newDialogConfig
        alertDialog?.dismiss()
        alertDialog = null

        // A null or invisible config ends with no dialog, which the lines above already dismissed.
        if (newDialogConfig == null || !newDialogConfig.visible) return

        val builder = AlertDialog.Builder(this)
        newDialogConfig.titleId?.let { builder.setTitle(it) }
        newDialogConfig.messageId?.let { builder.setMessage(it) }
        // Both the Cancel button and a back or outside cancel report onDialogCancelled; the
        // positive button asks to open the settings.
        val dialog = builder
            .setNegativeButton(R.string.btn_cancel) { _, _ -> viewModel.onDialogCancelled() }
            .setPositiveButton(R.string.btn_open_settings) { _, _ -> viewModel.onDialogConfirmationButtonClicked() }
            .setOnCancelListener { viewModel.onDialogCancelled() }
            .create()
        // AlertDialog creates its buttons only when shown, so the theme colours are applied in the
        // show listener.
        dialog.setOnShowListener { dialog.applyThemeColorsToButtons(colors) }
        alertDialog = dialog
        dialog.showIfPossible()
    }

    class IntentBuilder : ActivityIntentBuilder(EnableBiometricsActivity::class.java)
}
