package ch.beekeeper.sdk.ui.utils

import com.google.android.exoplayer2.Player

/**
 * A player listener to override only the events of interest (all of [Player.Listener]'s
 * callbacks do nothing by default).
 */
abstract class SimplePlayerEventListener : Player.Listener
