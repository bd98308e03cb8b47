package ch.beekeeper.sdk.ui.fragments

import androidx.lifecycle.ViewModelProvider

/**
 * A screen that makes its view models with an injected factory.
 */
interface ViewModelFactoryProvider {

    val factory: ViewModelProvider.Factory
}
