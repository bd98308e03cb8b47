/*
 * Holds the enable-biometrics screen state, which is only its dialog, null until set.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

data class EnableBiometricsViewState(
    val dialog: PartialEnableBiometricsViewState.Dialog? = null,
)
