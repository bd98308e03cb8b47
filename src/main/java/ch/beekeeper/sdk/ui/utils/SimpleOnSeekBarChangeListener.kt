package ch.beekeeper.sdk.ui.utils

import android.widget.SeekBar

/**
 * A seek bar listener whose callbacks do nothing, so a listener overrides only those it needs.
 */
abstract class SimpleOnSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit
    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
}
