/*
 * Runs a PIN entry screen. A four-row keypad passes digit, backspace and biometrics taps to
 * PinCodeViewModel, and the screen draws that view model's state back as filled dots, an error
 * label and an account header. onCreate sets up the views before it subscribes to the view state
 * and events, and the restarter owns both subscriptions. Resume and pause are passed on to the
 * view model. Each state emission also rebuilds the keypad's bottom-right button, which can be
 * biometrics, empty or backspace.
 */
package ch.beekeeper.sdk.ui.pincode.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.sdk.core.utils.QuantityStrings
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityNotProtectedByPinCode
import ch.beekeeper.sdk.ui.activities.ActivityTransitionType
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.ThemedButton
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialPinCodeViewState
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeViewModel
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButton
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonType
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonView
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadView
import ch.beekeeper.sdk.ui.pincode.ui.views.PinCodeDotsView
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.isLowResolutionDevice
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import kotlin.reflect.KProperty
import kotterknife.bindView

class PinCodeActivity : BaseActivity(), ActivityNotProtectedByPinCode {

    /**
     * The view model is resolved on first access, not at construction, so viewModelFactory only
     * has to be usable by the time a view or lifecycle callback first reads it.
     */
    private val viewModel: PinCodeViewModel by LazyWithTarget { _: Activity, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(PinCodeViewModel::class.java)
    }

    /**
     * Set to true from fadeOut's onStart until its onEnd. updateErrorLabel reads it so that a new
     * error can interrupt a fade-out in progress and a second fade-out is not started on top of
     * one already running.
     */
    private var isFadingOutErrorLabel = false

    private val errorLabel: TextView by bindView(R.id.pin_code_error_label)
    private val dotsView: PinCodeDotsView by bindView(R.id.pin_code_dots_view)
    private val keypadView: KeypadView by bindView(R.id.pin_code_keypad_view)
    private val tenantName: TextView by bindView(R.id.pin_code_tenant_name)
    private val salutation: TextView by bindView(R.id.pin_code_salutation)
    private val avatarViewWrapper: CardView by bindView(R.id.pin_code_avatar_wrapper)
    private val avatarView: AvatarView by bindView(R.id.pin_code_avatar)
    private val forgotPinCodeButton: ThemedButton by bindView(R.id.forgot_pin_code_button)

    override val transitionType: ActivityTransitionType
            get() = ActivityTransitionType.SystemDefault

    override val hasTransparentStatusBar = false
    override val statusBarColor get() = color(R.color.background_white)

    /**
     * Chooses what the bottom-right cell shows when backspace is not wanted: the biometrics button
     * if the view model allows it, otherwise an empty cell.
     */
    private fun getUpdatableButtonDefaultType() = if (viewModel.canUseBiometricsButton()) {
        KeypadButtonType.Biometrics
    } else {
        KeypadButtonType.Empty
    }

    /**
     * shouldUseAlternative is passed as a function rather than a fixed value, so it asks
     * canShowBackspaceButton about the current state instead of fixing the answer when the button
     * is built.
     */
    private fun getUpdatableKeypadButton() =
            KeypadButton(
                    defaultButton = getUpdatableButtonDefaultType(),
                    alternativeButton = KeypadButtonType.Backspace,
                    shouldUseAlternative = { viewModel.canShowBackspaceButton() })


    /**
     * Row 4, column 3 is where getKeypadButtonsConfig puts the updatable button, so the indices
     * here count from one. This returns null if the keypad has no button at that position.
     */
    private fun getUpdatableKeypadButtonView(): KeypadButtonView? = keypadView.getButtonAt(rowNumber = 4, columnNumber = 3)

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pin_code_activity)
        initViews()
        subscribeObservers()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewResumed(fragmentActivity = this)
    }

    override fun onPause() {
        // The view model is told about the pause before the base class handles it.
        viewModel.onViewPaused()
        super.onPause()
    }

    override fun onBackButton() {
        viewModel.onBackButtonClicked()
    }

    private fun initViews() {
        // The number of dots comes from the same constant the view model uses for PIN length, so
        // the display and the input limit stay equal.
        dotsView.setDotCount(PinCodeViewModel.PIN_CODE_LENGTH)
        keypadView.buttonsConfig = getKeypadButtonsConfig()

        // On low-resolution devices the header is compacted before any account data arrives.
        if (isLowResolutionDevice()) {
            setLowResolutionAccountHeader()
        }

        keypadView.listener = object : KeypadView.KeypadViewListener {
            override fun onDigitClicked(value: Int) {
                viewModel.onDigitClicked(value)
            }

            override fun onBackspaceClicked() {
                viewModel.onBackspaceClicked()
            }

            override fun onBiometricsButtonClicked() {
                viewModel.onBiometricsButtonClicked(fragmentActivity = this@PinCodeActivity)
            }
        }

        forgotPinCodeButton.setOnClickListener {
            viewModel.onForgotPinCodeClicked()
        }
    }

    private fun setLowResolutionAccountHeader() {
        setTopMarginForView(tenantName, dimen(R.dimen.material_std_dim_8dp))
        setTopMarginForView(dotsView, dimen(R.dimen.material_std_dim_8dp))
        setTopMarginForView(errorLabel, dimen(R.dimen.material_std_dim_8dp))

        salutation.visibility = View.GONE
        avatarViewWrapper.visibility = View.GONE
    }

    private fun setTopMarginForView(view: View, topMargin: Int) {
        // The cast expects the view's parent to be a ConstraintLayout and throws
        // ClassCastException otherwise. Assigning the params back afterwards makes the margin
        // change take effect.
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = topMargin
        view.layoutParams = params
    }

    private fun refreshKeypadButtons() {
        // A new KeypadButton is built on every state emission, so getUpdatableButtonDefaultType
        // asks canUseBiometricsButton again each time. If the button view is missing, both calls
        // are skipped.
        getUpdatableKeypadButtonView()?.button = getUpdatableKeypadButton()
        getUpdatableKeypadButtonView()?.refreshButton()
    }

    /**
     * There are four rows of three buttons. The last row holds an empty cell, 0 and the updatable
     * button, which refreshKeypadButtons replaces in place.
     */
    private fun getKeypadButtonsConfig() = arrayOf(
            arrayOf(
                    KeypadButton(KeypadButtonType.Digit(1)),
                    KeypadButton(KeypadButtonType.Digit(2)),
                    KeypadButton(KeypadButtonType.Digit(3))),
            arrayOf(
                    KeypadButton(KeypadButtonType.Digit(4)),
                    KeypadButton(KeypadButtonType.Digit(5)),
                    KeypadButton(KeypadButtonType.Digit(6))),
            arrayOf(
                    KeypadButton(KeypadButtonType.Digit(7)),
                    KeypadButton(KeypadButtonType.Digit(8)),
                    KeypadButton(KeypadButtonType.Digit(9))),
            arrayOf(KeypadButton(KeypadButtonType.Empty),
                    KeypadButton(KeypadButtonType.Digit(0)),
                    getUpdatableKeypadButton())
    )


    private fun subscribeObservers() {

        // Each view state is partial. A null error, dotsState or account leaves that part of the
        // screen as it was, while the keypad button is refreshed on every emission.
        restarter.own(RestarterUtil.attach(viewModel.viewState) {
            it.error?.let { error ->
                updateErrorLabel(error)
            }

            it.dotsState?.let { dotsState ->
                updateDotsView(dotsState)
            }

            it.account?.let { account ->
                updateAccountHeader(account)
            }

            refreshKeypadButtons()
        })

        // One-off events from the view model go to the handler supplied by eventsHandler,
        // separately from the view state.
        restarter.own(RestarterUtil.attach(viewModel.events, eventsHandler()))
    }

    /**
     * A non-null messageId shows a message. A null one hides a visible label, unless a fade-out is
     * already running.
     */
    private fun updateErrorLabel(error: PartialPinCodeViewState.Error) {
        if (error.messageId != null) {
            // When a quantity is given, QuantityStrings picks the text that matches the count, for
            // example for 1 versus 3 remaining attempts.
            errorLabel.text = if (error.quantity != null) {
                QuantityStrings.get(context, error.messageId, error.quantity)
            } else {
                getString(error.messageId)
            }

            // Fades in when the label is hidden or is fading out. Clearing the flag first keeps a
            // later null error able to start a fresh fade-out.
            if (!errorLabel.visible || isFadingOutErrorLabel) {
                isFadingOutErrorLabel = false
                AnimationUtils.fadeIn(errorLabel)
            }

        } else if (errorLabel.visible && !isFadingOutErrorLabel) {
            AnimationUtils.fadeOut(errorLabel, onStart = { isFadingOutErrorLabel = true }, onEnd = {
                it.visible = false
                isFadingOutErrorLabel = false
            })
        }
    }

    private fun updateDotsView(dotsState: PartialPinCodeViewState.DotsState) {
        // An error state overrides filledDots, so the fill count is ignored while hasError is
        // true.
        if (dotsState.hasError) {
            dotsView.setErrorState()
        } else {
            dotsView.fillDots(dotsState.filledDots)
        }
    }

    private fun updateAccountHeader(account: PartialPinCodeViewState.Account) {
        tenantName.text = account.tenantName

        // A blank or whitespace-only display name leaves the salutation as it is. On
        // low-resolution devices the salutation gets its text but stays hidden.
        account.displayName.takeUnless { it.isBlank() }?.let {
            salutation.visible = !isLowResolutionDevice()
            salutation.text = StringResLocalizable(R.string.title_salutation_pin_code, it).localize(this)
        }

        // A null avatar keeps whatever image was loaded before. Images are loaded through the
        // activity's glide instance.
        account.avatar?.let {
            avatarView.setAvatarUrl(it, glide)
        }
    }

    /**
     * Builds intents that target this activity.
     */
    class IntentBuilder : ActivityIntentBuilder(PinCodeActivity::class.java)
}
