package ch.beekeeper.sdk.ui.customviews.composable

import androidx.compose.runtime.Immutable

/** The error an [ErrorStateComponent] explains. */
@Immutable
data class ErrorComposeState(val error: Throwable)
