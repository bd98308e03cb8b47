@file:JvmName("ViewFunctions")

package ch.beekeeper.sdk.ui.utils.extensions

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Function form of [ViewGroup.setContentView].
 */
fun setContentView(viewGroup: ViewGroup, @LayoutRes layout: Int): View = viewGroup.setContentView(layout)

/**
 * Function form of [View.setVisible].
 */
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
