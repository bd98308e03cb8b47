package ch.beekeeper.sdk.ui.pincode.ui.activities

import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Replaces the pin, opened from the pin settings of an unlocked app.
 */
class ChangePinCodeActivity : BaseCreatePinCodeActivity() {

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    class IntentBuilder : ActivityIntentBuilder(ChangePinCodeActivity::class.java)
}
