package ch.beekeeper.sdk.ui.dagger.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates the UI graph's view models from the map that UIViewModelModule fills: each request
 * gets a new view model from its provider, so a screen's ViewModelProvider decides how long it
 * lives. A class that is not in the map, but that an entry's class extends, is created by that entry.
 */
class UIViewModelProviderFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = createViewModel(creators, modelClass)

    companion object {

        /**
         * Shared with the chat graph's factory: looks the class up, then falls back to an entry
         * whose class can be assigned to it. An unknown class is a wiring error and fails loudly.
         */
        internal fun <T : ViewModel> createViewModel(
            creators: Map<Class<out ViewModel>, Provider<ViewModel>>,
            modelClass: Class<T>,
        ): T {
            val creator = creators[modelClass]
                ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
                ?: throw IllegalArgumentException("No view model bound for $modelClass")
            @Suppress("UNCHECKED_CAST")
            return creator.get() as T
        }
    }
}
