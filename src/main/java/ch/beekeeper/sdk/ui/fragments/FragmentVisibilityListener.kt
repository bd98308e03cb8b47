package ch.beekeeper.sdk.ui.fragments

/**
 * Told when a [BaseFragment] becomes visible to the user or stops being visible (resumed and not
 * hidden, e.g. as the selected tab).
 */
interface FragmentVisibilityListener {

    fun onVisibilityChanged(visible: Boolean)
}
