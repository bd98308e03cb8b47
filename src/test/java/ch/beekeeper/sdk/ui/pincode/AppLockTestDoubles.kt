/*
 * Supplies the doubles that AppLockControllerTest and PinCodeFlowTest pass to AppLockController.
 * InMemoryAppLockStorage keeps every stored value in a public var that tests read and set
 * directly. DeviceWithBiometrics always reports hardware and lets a test switch enrolment on and
 * off. NoTracker ignores every analytics call.
 */
package ch.beekeeper.sdk.ui.pincode

import androidx.fragment.app.FragmentActivity
import ch.beekeeper.sdk.core.analytics.PeopleProperty
import ch.beekeeper.sdk.core.analytics.SuperProperty
import ch.beekeeper.sdk.core.analytics.Tracker
import ch.beekeeper.sdk.core.domains.config.models.User
import io.reactivex.Completable
import org.json.JSONObject

/**
 * The app lock's storage, device and analytics for tests: kept in memory, with a clock the test
 * sets, biometrics that always succeed, and analytics that go nowhere.
 */
internal class InMemoryAppLockStorage : AppLockStorage {
    /**
     * Returned as the monotonic time; tests set it in milliseconds to move through the grace
     * window.
     */
    var now = 0L
    var flagEnabled = true
    /**
     * Null until a pin is saved; PinCodeFlowTest checks that it is still null after a retyped pin
     * does not match.
     */
    var hash: String? = null
    /**
     * Written together with hash in savePinCodeHash, so the two always come from the same save.
     */
    var storedSalt: String? = null
    /**
     * The controller's count of wrong tries; nothing here caps it, so the lockout after three
     * tries is the controller's rule.
     */
    var invalidTries = 0
    var biometrics = false

    override fun getMonotonicTime() = now
    override fun isFeatureFlagEnabled() = flagEnabled
    override fun getPinCodeHash() = hash
    override fun getSalt() = storedSalt
    override fun savePinCodeHash(hash: String, salt: String) {
        this.hash = hash
        storedSalt = salt
    }
    override fun getNumberOfInvalidPinCodeTries() = invalidTries
    override fun setNumberOfInvalidPinCodeTries(tries: Int) {
        invalidTries = tries
    }
    /**
     * The user's consent to biometrics; the controller also needs a stored pin and an enrolled
     * device before it allows biometrics.
     */
    override fun isBiometricsAuthEnabled() = biometrics
    override fun setBiometricAuthState(enabled: Boolean) {
        biometrics = enabled
    }
}

/**
 * enrolled is a var so a test can change enrolment partway through; authenticate completes at once
 * and shows no prompt.
 */
internal class DeviceWithBiometrics(var enrolled: Boolean) : DeviceBiometrics {
    override fun hasBiometricsHardware() = true
    override fun canAuthenticate() = enrolled
    override fun authenticate(fragmentActivity: FragmentActivity): Completable = Completable.complete()
}

/**
 * Every call returns Unit and records nothing, so analytics have no effect on the flows under
 * test.
 */
internal open class NoTracker : Tracker {
    override fun setUserIdentity(user: User) = Unit
    override fun updateUserIdentity(user: User) = Unit
    override fun setServerUrl(serverUrl: String?) = Unit
    override fun trackRawEvent(eventName: String, properties: Map<String, Any>) = Unit
    override fun trackRawEvent(eventName: String, properties: JSONObject) = Unit
    override fun trackTimeEvent(eventName: String) = Unit
    override fun setPeopleProperty(property: String, value: Any?) = Unit
    override fun setPeopleProperty(property: PeopleProperty, value: String?) = Unit
    override fun setPeopleProperty(property: PeopleProperty, value: Boolean) = Unit
    override fun setPeopleProperty(property: PeopleProperty, value: Int) = Unit
    override fun setSuperProperty(property: SuperProperty, value: String?) = Unit
    override fun setSuperProperty(property: SuperProperty, value: Boolean) = Unit
    override fun setSuperProperty(property: SuperProperty, value: Int) = Unit
    override fun flush() = Unit
    override fun reset() = Unit
}
