package ch.beekeeper.sdk.ui.utils.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import kotlin.properties.ReadOnlyProperty

/**
 * The activity's view model of the given class, created on first access by the injected view model
 * factory (for view models with injected dependencies); the activity must be injected by then.
 */
inline fun <reified VM : ViewModel> Activity.bindInjectableViewModel(): ReadOnlyProperty<Activity, VM> =
    LazyWithTarget { activity, _ -> ViewModelProvider(activity, activity.viewModelFactory)[VM::class.java] }
