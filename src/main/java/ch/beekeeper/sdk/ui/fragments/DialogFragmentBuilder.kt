package ch.beekeeper.sdk.ui.fragments

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Builds a dialog fragment with its arguments and shows it under [fragmentTag]. A dialog with that
 * tag that is already shown stays the only one.
 */
interface DialogFragmentBuilder<T : DialogFragment> : FragmentBuilder<T> {

    val fragmentTag: String

    fun show(fragmentManager: FragmentManager): T? {
        if (fragmentManager.findFragmentByTag(fragmentTag) != null || fragmentManager.isStateSaved) return null
        return build().also { it.show(fragmentManager, fragmentTag) }
    }
}
