package ch.beekeeper.sdk.ui.fragments

/**
 * A tab fragment that reacts when its tab is selected again while shown (e.g. scrolls to the
 * top).
 */
interface TabReselectedListener {

    fun onTabReselected()
}
