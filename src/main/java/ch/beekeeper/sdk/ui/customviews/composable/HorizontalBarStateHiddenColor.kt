package ch.beekeeper.sdk.ui.customviews.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Content color of the hidden bar state.
private val HorizontalBarStateHiddenColor: @Composable () -> Color = { Color.Transparent }
