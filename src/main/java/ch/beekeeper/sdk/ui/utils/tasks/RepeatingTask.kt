package ch.beekeeper.sdk.ui.utils.tasks

import android.os.Handler
import android.os.Looper
import kotlin.time.Duration

/**
 * Runs the block on the main thread every [interval] between [start] and [stop] (the first run
 * one interval after start). The block may stop the task itself.
 */
class RepeatingTask(
    private val block: () -> Unit,
    private val interval: Duration,
) {

    private val handler = Handler(Looper.getMainLooper())

    var isRunning: Boolean = false
        private set

    private val runnable = object : Runnable {
        override fun run() {
            if (!isRunning) return
            block()
            if (isRunning) handler.postDelayed(this, interval.inWholeMilliseconds)
        }
    }

    fun start() {
        if (isRunning) return
        isRunning = true
        handler.postDelayed(runnable, interval.inWholeMilliseconds)
    }

    fun stop() {
        isRunning = false
        handler.removeCallbacks(runnable)
    }
}
