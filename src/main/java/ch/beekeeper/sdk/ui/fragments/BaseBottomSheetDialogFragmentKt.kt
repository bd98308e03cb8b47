@file:JvmName("BaseBottomSheetDialogFragmentKt")

package ch.beekeeper.sdk.ui.fragments

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Use this to take a [BottomSheetDialogFragment] directly to the expanded state instead of the
 * collapsed.
 */
internal fun BottomSheetDialogFragment.expand() {

    // Returns with no effect if there is no dialog yet or it is not a BottomSheetDialog.
    val dialog = (dialog as? BottomSheetDialog) ?: return
    dialog.setDismissWithAnimation(true)
    dialog.behavior.apply {
        state = BottomSheetBehavior.STATE_EXPANDED
        // Dragging down from expanded then hides the sheet instead of stopping at collapsed.
        skipCollapsed = true
    }
}
