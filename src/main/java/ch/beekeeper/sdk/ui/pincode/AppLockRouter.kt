/*
 * Sends the user to the app-lock screens when an activity starts. As a lifecycle observer, it
 * forwards start and stop of the observed lifecycle to AppLockController, which updates the
 * session state. As activity lifecycle callbacks, it reads flowState on every activity start and
 * launches the PIN entry, mandatory PIN creation or forgot-PIN screen. The other callbacks do
 * nothing.
 */
package ch.beekeeper.sdk.ui.pincode

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import ch.beekeeper.sdk.ui.activities.ActivityNotProtectedByPinCode
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.MandatoryCreatePinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeActivity

import javax.inject.Inject

@UIScope
class AppLockRouter @Inject internal constructor(
    private val appLockController: AppLockController
) : Application.ActivityLifecycleCallbacks, LifecycleObserver {


    /**
     * Runs when the observed lifecycle starts, turning a still-valid grace window into an
     * authenticated session.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppReturnedFromBackground() {
        appLockController.onAppReturnedFromBackground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        appLockController.onAppBackgrounded()
    }


    //updating ui
    override fun onActivityStarted(activity: Activity) {
        navigateToAppLockFlowIfNeeded(activity)
    }

    private fun navigateToAppLockFlowIfNeeded(activity: Activity) {
        // Activities implementing ActivityNotProtectedByPinCode are skipped, so flowState is not
        // even read for them.
        if (activity is ActivityNotProtectedByPinCode) return
        when (appLockController.flowState) {
            FlowState.PIN_CODE_REQUIRED -> PinCodeActivity.IntentBuilder().startActivity(activity)
            FlowState.MANDATORY_CREATE_PIN -> MandatoryCreatePinCodeActivity.IntentBuilder().startActivity(activity)
            FlowState.PIN_CODE_FORGOTTEN -> {
                ForgotPinCodeActivity.IntentBuilder().startActivity(activity)
                // Only this state finishes the current activity, so once the try limit is hit the
                // protected screen is not left beneath the forgot-PIN screen.
                activity.finish()
            }
            FlowState.DISABLED, FlowState.AUTH_STILL_VALID -> {
                //Do nothing. Simply let the given activity continue, if it is an allowed state.
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

}
