@file:JvmName("UIComponentFunctions")

package ch.beekeeper.sdk.ui.utils.extensions

import android.content.Context
import ch.beekeeper.sdk.ui.dagger.components.UIComponent

/**
 * Function form of [Context.provideUIComponent].
 */
fun provideUIComponent(context: Context): UIComponent = context.provideUIComponent()
