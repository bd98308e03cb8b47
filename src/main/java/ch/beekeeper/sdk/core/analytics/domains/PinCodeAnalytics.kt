/*
 * Reports app unlock, biometric and PIN code events to Itly. Every biometric event is sent with
 * type UNKNOWN, because no method takes the biometric kind. PIN events carry no properties apart
 * from the failed attempt count.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject
import ly.iterative.itly.AppUnlockWithBiometricFailed
import ly.iterative.itly.AppUnlockedWithBiometric
import ly.iterative.itly.BiometricDisabled
import ly.iterative.itly.BiometricEnabled
import ly.iterative.itly.BiometricNotSetUp
import ly.iterative.itly.BiometricSetUp
import ly.iterative.itly.BiometricUnlockCancelled
import ly.iterative.itly.Itly

class PinCodeAnalytics @Inject constructor() {

    /**
     * The failure type is fixed to UNKNOWN whatever caused the failure.
     */
    fun trackAppUnlockWithBiometricFailed() {
        Itly.appUnlockWithBiometricFailed(AppUnlockWithBiometricFailed.Type.UNKNOWN)
    }

    /**
     * attempts is forwarded as given, and nothing here checks or bounds it.
     */
    fun trackAppUnlockWithPinCodeFailed(attempts: Int) {
        Itly.appUnlockWithPinCodeFailed(attempts)
    }

    fun trackAppUnlockedWithBiometric() {
        Itly.appUnlockedWithBiometric(AppUnlockedWithBiometric.Type.UNKNOWN)
    }

    /**
     * Counterpart to trackAppUnlockWithPinCodeFailed, and it carries no attempt count.
     */
    fun trackAppUnlockedWithPinCode() {
        Itly.appUnlockedWithPinCode()
    }

    fun trackBiometricDisabled() {
        Itly.biometricDisabled(BiometricDisabled.Type.UNKNOWN)
    }

    fun trackBiometricEnabled() {
        Itly.biometricEnabled(BiometricEnabled.Type.UNKNOWN)
    }

    fun trackBiometricNotSetUp() {
        Itly.biometricNotSetUp(BiometricNotSetUp.Type.UNKNOWN)
    }

    fun trackBiometricSetUp() {
        Itly.biometricSetUp(BiometricSetUp.Type.UNKNOWN)
    }

    fun trackBiometricUnlockCancelled() {
        Itly.biometricUnlockCancelled(BiometricUnlockCancelled.Type.UNKNOWN)
    }

    /**
     * Changed, created, repeat-failed and reset-initiated are separate events, and the caller
     * picks the one that applies.
     */
    fun trackPinCodeChanged() {
        Itly.pinCodeChanged()
    }

    fun trackPinCodeCreated() {
        Itly.pinCodeCreated()
    }

    fun trackPinCodeRepeatFailed() {
        Itly.pinCodeRepeatFailed()
    }

    fun trackPinCodeResetInitiated() {
        Itly.pinCodeResetInitiated()
    }
}
