/*
 * Holds the pin settings screen state: the biometrics switch and the dialog, both null until set.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

data class PinCodeSettingsViewState(
    val biometricsSwitch: PartialPinCodeSettingsViewState.BiometricsSwitch? = null,
    val dialog: PartialPinCodeSettingsViewState.Dialog? = null,
)
