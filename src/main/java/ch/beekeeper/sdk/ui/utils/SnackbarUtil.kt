/*
 * Shows long-duration snackbars with an optional action, action color, anchor and start icon, and
 * applies the same callback and background style to each one. When the host is a finishing SDK
 * Activity, only the message text is queued in a process-wide list. A later caller drains that
 * list through showEnqueued, supplying its own way to display each message.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import ch.beekeeper.sdk.ui.activities.Activity
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

object SnackbarUtil {

  /**
   * This queue lives in a singleton, so it is shared by every caller. It keeps only the message
   * text, and the action, color, anchor and icon are dropped.
   */
  private val queue = mutableListOf<CharSequence>()

  fun show(
    view: View,
    @StringRes message: Int,
    actionLabel: Int = 0,
    actionTextColor: Int? = null,
    anchorView: Int? = null,
    icon: Int? = null,
    action: (() -> Unit)? = null
  ) {
    val text = view.context.getString(message)
    show(view, text, actionLabel, actionTextColor, anchorView, icon, action)
  }

  fun show(
    view: View,
    message: CharSequence,
    actionLabel: Int = 0,
    actionTextColor: Int? = null,
    anchorView: Int? = null,
    @DrawableRes icon: Int? = null,
    action: (() -> Unit)? = null
  ) {

    val context = view.context

    // Only the SDK's Activity type is checked here, so any other context never queues and always
    // tries to show at once.
    if (context is Activity && context.isFinishing) {
      queue.add(message)
      return
    }

    var snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)

    if (action != null) {
      // If no action is given, actionLabel is ignored, including its default of 0.
      snackbar = snackbar.setAction(actionLabel) { action() }
    }

    if (actionTextColor != null) {
      snackbar = snackbar.setActionTextColor(actionTextColor)
    }

    // The anchor is applied only when that id is found within the given view's hierarchy, and is
    // silently skipped otherwise.
    if (anchorView != null && view.findViewById<View?>(anchorView) != null) {
      snackbar = snackbar.setAnchorView(anchorView)
    }

    if (icon != null) {
      snackbar = setIcon(snackbar, icon)
    }

    snackbar
      .addCallback(SnackbarCallback())
      .setDefaultStyle()
      .show()
  }

  /**
   * Does nothing unless the context is the SDK Activity and its baseView is not null.
   */
  fun show(context: Context, @StringRes message: Int) {
    val view = (context as? Activity)?.baseView
    if (view != null) {
      show(view, message)
    }
  }

  /**
   * Replays queued messages in the order they arrived, then empties the queue.
   */
  fun showEnqueued(showSnackbar: (CharSequence) -> Unit) {
    queue.forEach { showSnackbar(it) }
    queue.clear()
  }

  private fun setIcon(snackbar: Snackbar, @DrawableRes icon: Int): Snackbar {

    val snackbarTextView = snackbar.view.findViewById<TextView>(R.id.snackbar_text) ?: return snackbar

    snackbarTextView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    snackbarTextView.compoundDrawablePadding =
      snackbarTextView.context.resources.getDimensionPixelOffset(ch.beekeeper.sdk.ui.R.dimen.material_std_dim_16dp)

    for (drawable in snackbarTextView.compoundDrawables) {
      // mutate gives this drawable its own state, so the white tint does not change other users of
      // the same drawable resource.
      drawable?.mutate()?.setTintList(ColorStateList.valueOf(ContextCompat.getColor(snackbarTextView.context, ch.beekeeper.sdk.ui.R.color.cl_white)))
    }

    return snackbar
  }

  private fun Snackbar.setDefaultStyle(): Snackbar {

    val padding = context.resources.getDimensionPixelSize(ch.beekeeper.sdk.ui.R.dimen.material_std_dim_4dp)

    setBackgroundTint(ContextCompat.getColor(context, ch.beekeeper.sdk.ui.R.color.background_neutral))
    view.background = ContextCompat.getDrawable(view.context, ch.beekeeper.sdk.ui.R.drawable.background_snackbar)
    view.setPadding(padding, 0, padding, 0)

    return this
  }

}
