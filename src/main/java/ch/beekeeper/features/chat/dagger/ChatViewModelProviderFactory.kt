package ch.beekeeper.features.chat.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.sdk.ui.dagger.factories.UIViewModelProviderFactory
import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates the chat graph's view models from the map of ChatViewModelModule, in the same way as
 * the UI graph's factory: a new view model per request, an unknown class fails loudly.
 */
class ChatViewModelProviderFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UIViewModelProviderFactory.createViewModel(creators, modelClass)
}
