package ch.beekeeper.sdk.ui.fragments

import androidx.fragment.app.Fragment

/**
 * Builds a fragment with its arguments; each fragment's Builder collects the arguments it needs.
 */
interface FragmentBuilder<T : Fragment> {

    fun build(): T
}
