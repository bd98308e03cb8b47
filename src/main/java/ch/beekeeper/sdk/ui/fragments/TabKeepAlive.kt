package ch.beekeeper.sdk.ui.fragments

/**
 * A tab fragment that the home screen only hides when another tab is selected, instead of
 * removing it, so it keeps its state (e.g. a loaded web page).
 */
interface TabKeepAlive
