package ch.beekeeper.app

import android.app.Activity
import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog

/** A screen tall enough that a post's list shows all of its comments (a list lays out only what fits). */
internal const val TALL_SCREEN = "w411dp-h2400dp"

/**
 * The steps of the jobs on a post's screen (comments, polls, media), beside StreamSteps' start: what a user
 * reads and taps there.
 */
internal object CommentSteps {

    /** Waits until [activity] shows [text]. */
    fun awaitText(activity: Activity, text: String): Boolean =
        (AppStartDriver.await { AppStartDriver.describe(activity).texts.firstOrNull { it == text } } != null).also { shown ->
            if (!shown) println("\"$text\" not shown on ${activity.javaClass.simpleName}: ${AppStartDriver.describe(activity).texts}")
        }

    /** The shown view under [root] that [text] stands on. */
    fun textView(root: View, text: String): TextView? = root.find<TextView> { it.isShown && it.text?.toString() == text }

    /** Taps the shown view under [root] that [text] stands on (or its nearest clickable parent). */
    fun tap(root: View, text: String) {
        var view: View? = requireNotNull(AppStartDriver.await(5_000) { textView(root, text) }) { "no \"$text\" shown" }
        while (view != null && !view.isClickable) view = view.parent as? View
        requireNotNull(view) { "\"$text\" is not clickable" }.performClick()
        AppStartDriver.await(500) { null }
    }

    /** A finger's tap on [view] at [x] (its middle when not given): down, then up, as the touch screen delivers it. */
    fun touch(view: View, x: Float = view.width / 2f) {
        val time = SystemClock.uptimeMillis()
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppStartDriver.await(1_000) { null }
    }

    /** The dialog shown last (a menu or a confirmation). */
    fun dialog(): Dialog = requireNotNull(ShadowDialog.getLatestDialog()) { "no dialog shown" }

    /** The row of the list under [root] whose text view of id [textId] shows [text]. */
    fun row(root: View, textId: Int, text: String): View {
        var view: View = requireNotNull(root.find<TextView> { it.id == textId && it.isShown && it.text?.toString() == text }) { "no row \"$text\"" }
        while ((view.parent as? View)?.let { it !is androidx.recyclerview.widget.RecyclerView } == true) view = view.parent as View
        return view
    }
}
