package ch.beekeeper.sdk.ui.pincode.ui.activities

import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityNotProtectedByPinCode
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Asks for a new pin when the app lock is on and none is set; it can't be left without one (back
 * closes the app). Not itself behind the lock, or it would open itself again.
 */
class MandatoryCreatePinCodeActivity : BaseCreatePinCodeActivity(), ActivityNotProtectedByPinCode {

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    class IntentBuilder : ActivityIntentBuilder(MandatoryCreatePinCodeActivity::class.java)
}
