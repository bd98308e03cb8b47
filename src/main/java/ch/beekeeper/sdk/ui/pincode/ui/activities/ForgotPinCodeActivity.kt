package ch.beekeeper.sdk.ui.pincode.ui.activities

import android.os.Bundle
import android.widget.Button

import androidx.lifecycle.ViewModelProvider

import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityNotProtectedByPinCode
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.ForgotPinCodeViewModel
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

import javax.inject.Inject

import kotlin.reflect.KProperty

import kotterknife.bindView

/**
 * The way out of a forgotten pin: the pin can't be reset here, so the user logs out and signs in
 * again. Once too many wrong pins were entered, back closes the app instead of returning to the
 * lock screen. Not itself behind the lock, which sends the user here.
 */
class ForgotPinCodeActivity : BaseActivity(), ActivityNotProtectedByPinCode {

    private val viewModel: ForgotPinCodeViewModel by LazyWithTarget { _: Activity, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(ForgotPinCodeViewModel::class.java)
    }

    @Inject
    lateinit var pinCodeAnalytics: PinCodeAnalytics

    private val logoutButton: Button by bindView(R.id.forgot_pin_code_logout_button)

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.forgot_pin_code_activity)

        logoutButton.setOnClickListener {
            pinCodeAnalytics.trackPinCodeResetInitiated()
            viewModel.onLogoutClicked()
        }

        restarter.own(RestarterUtil.attach(viewModel.viewState) { viewState ->
            supportActionBar?.setDisplayHomeAsUpEnabled(viewState.backButton.isVisible)
            setBlockingLoading(viewState.progressDialog.isVisible)
        })
        restarter.own(RestarterUtil.attach(viewModel.events, EventsObserver(this)))
    }

    override fun onBackButton() {
        viewModel.onBackButtonClicked()
    }

    class IntentBuilder : ActivityIntentBuilder(ForgotPinCodeActivity::class.java)
}
