/*
 * Keeps a message list clear of the message bar by matching the list's bottom padding to the space
 * the bar covers. While transitions run, bar moves only shift the list through offsetChangeEvents.
 * After 100 ms with no new events, the debounced subscriber applies the padding in place of that
 * shift. The destroyer owns both subscriptions.
 */
package ch.beekeeper.features.chat.ui.chat.views.helpers

import android.view.View
import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.debounce
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.utils.extensions.adjustViewPositionY
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import io.reactivex.subjects.PublishSubject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class ChatMessageListLayoutController(
    destroyer: Destroyer,
    schedulerProvider: SchedulerProvider
) {
    private val offsetChangeEvents: PublishSubject<Pair<View, Int>> = PublishSubject.create()

    /**
     * The applied value is the padding the list has now. The pending value is the latest target,
     * and both paths read it.
     */
    private var appliedBottomPadding: Int = 0
    private var pendingBottomPadding: Int = 0
    private var previousY: Float = 0f

    init {
        offsetChangeEvents
            .subscribe { (list, offset) -> list.adjustViewPositionY(offset.toFloat()) }
            .ownedBy(destroyer)

        offsetChangeEvents
            .debounce(ANIMATION_EVENTS_DEBOUNCE_TIME, schedulerProvider.mainThread())
            .subscribe { (list, _) -> list.updatePadding() }
            .ownedBy(destroyer)
    }

    fun adjustPositionY(parent: View, list: View, messageBarWrapper: View, transitionsRunning: Boolean) {
        // If the bar has not moved, there is no new padding to compute.
        if (messageBarWrapper.y == previousY) {
            return
        }

        previousY = messageBarWrapper.y

        // Example: parent height 1000, bar at y 800 and 12dp as 36 px gives 236. With 200 applied,
        // the list shifts by -36.
        pendingBottomPadding = (parent.height - messageBarWrapper.y).toInt() + list.dimen(R.dimen.material_std_dim_12dp)
        val paddingDifference = pendingBottomPadding - appliedBottomPadding

        if (transitionsRunning) {
            offsetChangeEvents.onNext(list to -paddingDifference)
        } else {
            list.updatePadding()
        }
    }

    private fun View.updatePadding() {
        if (pendingBottomPadding != appliedBottomPadding) {
            // Removes the animation shift first so it is not added on top of the padding.
            if (translationY != 0f) {
                adjustViewPositionY(0f)
            }

            setPadding(0, 0, 0, pendingBottomPadding)
        }

        appliedBottomPadding = pendingBottomPadding
    }

    companion object {
        private val ANIMATION_EVENTS_DEBOUNCE_TIME = 100.toDuration(DurationUnit.MILLISECONDS)
    }
}
