/*
 * Composable that keeps one remembered MutableTextFieldState and re-syncs it with the latest
 * arguments on every recomposition.
 */
@file:JvmName("MutableTextFieldStateKt")

package ch.beekeeper.sdk.ui.utils.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberTextFieldState(
    text: String,
    readOnly: Boolean = false,
    hasError: Boolean = false,
    onValueChange: (String) -> Unit,
): MutableTextFieldState {
    val state: MutableTextFieldState = remember {
        // Only the first text and onValueChange are captured here, so a later onValueChange lambda
        // is not passed to the remembered state.
        MutableTextFieldState(text, onValueChange)
    }
    // Text and the read-only and error flags are reapplied on each recomposition so the state
    // follows the caller's current values.
    state.updateTextWithoutNotifyingListener(text)
    state.setReadOnly(readOnly)
    state.setHasError(hasError)
    return state
}
