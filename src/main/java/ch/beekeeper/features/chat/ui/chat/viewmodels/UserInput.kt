package ch.beekeeper.features.chat.ui.chat.viewmodels

import android.text.Spanned

/**
 * What the user has typed into the message bar; [Empty] when the bar is cleared.
 */
sealed class UserInput {

    data object Empty : UserInput()

    data class Text(val text: Spanned) : UserInput()
}
