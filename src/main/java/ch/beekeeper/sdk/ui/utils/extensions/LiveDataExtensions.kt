/*
 * Passes SingleItemData changes to an Observer<Unit> by calling onChanged(Unit); the attachment is
 * owned by the activity's restarter or the fragment's view restarter.
 */
package ch.beekeeper.sdk.ui.utils.extensions

import androidx.lifecycle.Observer
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

internal fun SingleItemData<*>.observe(activity: Activity, observer: Observer<Unit>) {
    activity.restarter.own(RestarterUtil.attach(this) { observer.onChanged(Unit) })
}

internal fun SingleItemData<*>.observe(fragment: BaseFragment, observer: Observer<Unit>) {
    fragment.viewRestarter.own(RestarterUtil.attach(this) { observer.onChanged(Unit) })
}
