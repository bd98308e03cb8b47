/*
 * Drives the PIN-creation screen: keypad presses and button taps go to CreatePinCodeViewModel, and
 * its viewState stream comes back to redraw the title, description, dots, error label, info button
 * and dialog. onCreate must set the layout before initViews and subscribeObservers, because the
 * bindView fields look up views in it. Both view-model streams are attached through RestarterUtil
 * and owned by restarter. The error label's fade state and the last dialog config are kept between
 * emissions so repeated states don't restart animations or reopen dialogs.
 */
package ch.beekeeper.sdk.ui.pincode.ui.activities

import android.os.Bundle
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.customviews.ThemedButton
import ch.beekeeper.sdk.ui.dialogs.applyThemeColorsToButtons
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialCreatePinCodeViewState
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.CreatePinCodeViewModel
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButton
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonType
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadView
import ch.beekeeper.sdk.ui.pincode.ui.views.PinCodeDotsView
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import kotlin.reflect.KProperty
import kotterknife.bindView

abstract class BaseCreatePinCodeActivity : BaseActivity() {

    /**
     * Built lazily through ViewModelProvider with viewModelFactory, so it is created on first
     * access and kept by the provider across configuration changes; the delegate's arguments are
     * ignored.
     */
    private val viewModel: CreatePinCodeViewModel by LazyWithTarget { _: Activity, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(CreatePinCodeViewModel::class.java)
    }

    override val hasTransparentStatusBar: Boolean = false
    /**
     * Needed because errorLabel.visible stays true until a fade-out ends, so visibility alone
     * can't tell a showing label from one being hidden.
     */
    private var isFadingOutErrorLabel = false

    override val statusBarColor: Int
        @ColorInt get() = color(R.color.background_white)

    private val titleLabel: TextView by bindView(R.id.pin_code_title)
    private val descriptionLabel: TextView by bindView(R.id.pin_code_description)
    private val errorLabel: TextView by bindView(R.id.pin_code_error_label)
    private val dotsView: PinCodeDotsView by bindView(R.id.pin_code_dots_view)
    private val keypadView: KeypadView by bindView(R.id.pin_code_keypad_view)
    private val pinCodeInfoButton: ThemedButton by bindView(R.id.pin_code_info_button)

    private var alertDialog: AlertDialog? = null
    /**
     * Last rendered dialog config, compared in handleDialog to skip re-rendering when the state
     * hasn't changed.
     */
    private var dialogConfig: PartialCreatePinCodeViewState.Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.create_pin_code_activity)
        initViews()
        subscribeObservers()
    }

    /**
     * Back presses are forwarded to the view model instead of closing the screen here.
     */
    override fun onBackButton() {
        viewModel.onBackButtonClicked()
    }

    private fun initViews() {
        // The number of dots matches the PIN length the view model uses.
        dotsView.setDotCount(CreatePinCodeViewModel.PIN_CODE_LENGTH)
        keypadView.buttonsConfig = getKeypadButtonsConfig()
        keypadView.listener = object : KeypadView.KeypadViewListener {
            override fun onDigitClicked(value: Int) {
                viewModel.onDigitClicked(value)
            }

            override fun onBackspaceClicked() {
                viewModel.onBackspaceClicked()
            }
        }

        pinCodeInfoButton.setOnClickListener { viewModel.onPinCodeInfoButtonClicked() }
    }

    /**
     * Builds a 4×3 phone-style grid with 1–9 in the top rows and 0 centred at the bottom. The
     * bottom-left cell is empty, and the bottom-right button gets Empty, Backspace and a lambda
     * asking viewModel.canShowBackspaceButton().
     */
    private fun getKeypadButtonsConfig() = arrayOf(
        arrayOf(
            KeypadButton(KeypadButtonType.Digit(1)),
            KeypadButton(KeypadButtonType.Digit(2)),
            KeypadButton(KeypadButtonType.Digit(3)),
        ),
        arrayOf(
            KeypadButton(KeypadButtonType.Digit(4)),
            KeypadButton(KeypadButtonType.Digit(5)),
            KeypadButton(KeypadButtonType.Digit(6)),
        ),
        arrayOf(
            KeypadButton(KeypadButtonType.Digit(7)),
            KeypadButton(KeypadButtonType.Digit(8)),
            KeypadButton(KeypadButtonType.Digit(9)),
        ),
        arrayOf(
            KeypadButton(KeypadButtonType.Empty),
            KeypadButton(KeypadButtonType.Digit(0)),
            KeypadButton(KeypadButtonType.Empty, KeypadButtonType.Backspace) { viewModel.canShowBackspaceButton() },
        ),
    )

    private fun subscribeObservers() {
        restarter.own(RestarterUtil.attach(viewModel.viewState) { viewState ->
            viewState.title?.let { updateTitle(it.messageId) }
            viewState.description?.let { updateDescription(it.messageId) }
            viewState.dotsState?.let { updateDotsView(it) }
            handleDialog(viewState.dialog)
            updateErrorLabel(viewState.error?.messageId)
            updateInfoButton(viewState.infoButton?.visible)
        })
        restarter.own(RestarterUtil.attach(viewModel.events, ::handleEvent))
    }

    /**
     * Example: if a message arrives mid-fade-out, the flag is cleared and the label fades back in.
     * If null arrives while the label is visible and not fading, a single fade-out starts, and
     * later nulls don't start another.
     */
    private fun updateErrorLabel(messageId: Int?) {
        messageId?.let {
            errorLabel.text = getString(it)
            if (!errorLabel.visible || isFadingOutErrorLabel) {
                isFadingOutErrorLabel = false
                AnimationUtils.fadeIn(errorLabel)
            }
        } ?: run {
            if (errorLabel.visible && !isFadingOutErrorLabel) {
                AnimationUtils.fadeOut(
                    view = errorLabel,
                    doOnStart = { isFadingOutErrorLabel = true },
                    animationEndAction = {
                        it.visible = false
                        isFadingOutErrorLabel = false
                    }
                )
            }
        }
    }

    private fun updateDotsView(dotsState: PartialCreatePinCodeViewState.DotsState) {
        if (dotsState.hasError) {
            dotsView.setErrorState()
        } else {
            dotsView.fillDots(dotsState.filledDots)
        }
    }

    private fun updateTitle(@StringRes messageId: Int) {
        titleLabel.text = getString(messageId)
    }

    private fun updateDescription(@StringRes messageId: Int) {
        descriptionLabel.text = getString(messageId)
    }

    private fun updateInfoButton(visible: Boolean?) {
        // A null visibility counts as hidden.
        pinCodeInfoButton.visible = visible == true
    }

    private fun handleDialog(newDialogConfig: PartialCreatePinCodeViewState.Dialog?) {
        // Uses the Dialog type's equality, so an identical config on a later emission leaves the
        // open dialog alone.
        if (dialogConfig == newDialogConfig) {
            return
        }

        dialogConfig = newDialogConfig

        // The previous dialog is dismissed before a new one is built, including when the new
        // config or its dialogType is null.
        alertDialog?.dismiss()

        if (newDialogConfig?.dialogType == null) {
            return
        }

        // Confirmation dialogs must be answered and can't be dismissed
        val isCancellable = newDialogConfig.dialogType != PartialCreatePinCodeViewState.Dialog.DialogType.CONFIRMATION
        val builder = AlertDialog.Builder(context)

        newDialogConfig.titleId?.let { builder.setTitle(it) }
        newDialogConfig.messageId?.let { builder.setMessage(it) }
        newDialogConfig.positiveButtonTextId?.let {
            // The click reports the dialogType of the config this dialog was built from.
            builder.setPositiveButton(it) { _, _ ->
                viewModel.onDialogConfirmationButtonClicked(newDialogConfig.dialogType)
            }
        }

        val dialog  = builder.setCancelable(isCancellable)
            .apply {
                if (isCancellable) {
                    // Only cancellable dialogs report cancellation; confirmation dialogs can only
                    // be closed by their buttons.
                    setOnCancelListener { viewModel.onDialogCancelled() }
                }
            }
            .create()

        // Button colours are applied in the show listener because the dialog's buttons exist only
        // once it is shown.
        dialog.setOnShowListener {
            dialog.applyThemeColorsToButtons(this@BaseCreatePinCodeActivity.colors)
        }
        alertDialog = dialog
        dialog.showIfPossible()
    }

}
