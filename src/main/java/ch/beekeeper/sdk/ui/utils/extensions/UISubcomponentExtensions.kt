/*
 * Each extension finds the application's UI component through provideUIComponent and asks it for
 * one subcomponent, so every call reaches the same application-wide graph.
 */
package ch.beekeeper.sdk.ui.utils.extensions

import android.content.Context
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIFragmentSubcomponent
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIWorkerSubcomponent

// The UI graph's subcomponents that inject activities, fragments and workers.

fun Context.provideUIActivitySubcomponent(): UIActivitySubcomponent = provideUIComponent().getUiActivitySubcomponent()

/**
 * Any context works, because the lookup goes through its application context.
 */
fun Context.provideUIFragmentSubcomponent(): UIFragmentSubcomponent = provideUIComponent().getUiFragmentSubcomponent()

fun Context.provideUIWorkerSubcomponent(): UIWorkerSubcomponent = provideUIComponent().getUiWorkerSubcomponent()
