/*
 * Acts as a property-delegate getter that returns the StreamPostViewModel, obtained from a
 * ViewModelProvider built on the constructor's activity and its viewModelFactory.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.domains.streams.posts.details.viewmodels.StreamPostViewModel
import kotlin.reflect.KProperty

class StreamPostActivitySpecialBindInjectableViewModel(private val activity: Activity) :
    (Activity, KProperty<*>) -> ViewModel {
    override operator fun invoke(thisRef: Activity, property: KProperty<*>): ViewModel {
        // The provider is scoped to the constructor's activity, so repeated reads return the
        // instance already stored for that activity.
        return ViewModelProvider(activity, activity.viewModelFactory).get(StreamPostViewModel::class.java)
    }
}
