package ch.beekeeper.sdk.ui.utils.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import kotlin.properties.ReadOnlyProperty

/**
 * The owner's view model of the given class, created by the owner's default factory (for view
 * models that need nothing but the application) on first access.
 */
fun <VM : ViewModel> ViewModelStoreOwner.bindViewModelOf(viewModelClass: Class<VM>): ReadOnlyProperty<ViewModelStoreOwner, VM> =
    LazyWithTarget { owner, _ -> ViewModelProvider(owner)[viewModelClass] }

inline fun <reified VM : ViewModel> ViewModelStoreOwner.bindViewModelOf(): ReadOnlyProperty<ViewModelStoreOwner, VM> =
    bindViewModelOf(VM::class.java)
