package ch.beekeeper.sdk.ui.utils.extensions

import android.app.Application
import android.content.Context
import ch.beekeeper.sdk.ui.dagger.components.UIComponent
import ch.beekeeper.sdk.ui.dagger.components.UIComponentProvider

/**
 * The UI's dependency graph of this application (built on first use).
 */
fun Context.provideUIComponent(): UIComponent = UIComponentProvider.get(applicationContext as Application)
