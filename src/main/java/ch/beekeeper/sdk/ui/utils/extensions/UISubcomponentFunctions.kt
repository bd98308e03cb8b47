/*
 * The JvmName gives these top-level functions the class name UISubcomponentFunctions, so Java
 * callers can pass a context instead of calling an extension.
 */
@file:JvmName("UISubcomponentFunctions")

package ch.beekeeper.sdk.ui.utils.extensions

import android.content.Context
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIFragmentSubcomponent

// Function forms of the subcomponent extensions.

fun provideUIActivitySubcomponent(context: Context): UIActivitySubcomponent = context.provideUIActivitySubcomponent()

/**
 * Delegates to the Context extension, so the same application-wide graph answers.
 */
fun provideUIFragmentSubcomponent(context: Context): UIFragmentSubcomponent = context.provideUIFragmentSubcomponent()
