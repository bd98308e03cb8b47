package ch.beekeeper.sdk.ui.fragments

/**
 * A fragment that handles back navigation itself (e.g. going up within its own pages).
 */
interface FragmentBackButtonListener {

    /**
     * @param isSystemBackButton true for the system back, false for the toolbar's up button
     * @return true when the fragment handled it; false lets the host go back
     */
    fun onBackButton(isSystemBackButton: Boolean): Boolean
}
