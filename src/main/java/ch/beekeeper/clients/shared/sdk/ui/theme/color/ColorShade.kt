/*
 * Lists the shade steps that generateShade receives, each with its palette step number.
 */
package ch.beekeeper.clients.shared.sdk.ui.theme.color

/**
 * No case has value 500, because computeFromBase uses the base color itself for that step.
 */
sealed class ColorShade(
    val value: Int,
) {
    data object Lighter25 : ColorShade(25)
    data object Lighter50 : ColorShade(50)
    data object Lighter100 : ColorShade(100)
    data object Lighter200 : ColorShade(200)
    data object Lighter300 : ColorShade(300)
    data object Lighter400 : ColorShade(400)
    data object Darker600 : ColorShade(600)
    data object Darker700 : ColorShade(700)
    data object Darker800 : ColorShade(800)
    data object Darker900 : ColorShade(900)
}
