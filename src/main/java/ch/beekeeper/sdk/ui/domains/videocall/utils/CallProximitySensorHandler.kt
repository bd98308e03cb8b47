package ch.beekeeper.sdk.ui.domains.videocall.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes

/**
 * Handles proximity sensor events to manage a wake lock, which turns the screen off
 * while the proximity sensor detects the phone being near a face during a call.
 */
@UIScope
class CallProximitySensorHandler @Inject constructor(
    context: Context,
) : SensorEventListener {

    companion object {
        // Tag for the wake lock
        private const val WAKELOCK_TAG = "ProximitySensorManager::WakeLock"

        // Timeout duration for the wake lock to prevent it being held indefinitely
        private val WAKE_LOCK_TIME_OUT = 10.minutes.inWholeMilliseconds
    }

    // System services and sensor components
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    /**
     * This is null on devices without a proximity sensor, and then start registers nothing.
     */
    private val proximitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Starts listening to the proximity sensor events.
     */
    fun start() {
        proximitySensor?.let { sensor ->
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    /**
     * Stops listening to the proximity sensor events and releases the wake lock.
     */
    fun stop() {
        // Unregistering before releasing keeps late readings from acquiring the lock again.
        sensorManager?.unregisterListener(this)
        releaseWakeLock()
    }

    /**
     * Releases the wake lock if it is held.
     */
    private fun releaseWakeLock() {
        // The reference is cleared even if the lock has already expired on its timeout, so the
        // next near reading creates a new lock.
        wakeLock?.let { wl ->
            if (wl.isHeld) {
                wl.release()
            }
            wakeLock = null
        }
    }

    /**
     * Callback when the accuracy of the registered sensor has changed.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Accuracy changes are not handled in this implementation
    }

    /**
     * Callback when a sensor has detected an event.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return

        // Distance of the nearest object from the sensor
        val distance = event.values[0]

        // If the distance is less than the maximum range, it means something is close to the sensor
        if (distance < (proximitySensor?.maximumRange ?: 0F)) {
            acquireWakeLock()
        } else {
            releaseWakeLock()
        }
    }

    /**
     * Acquires a wake lock when needed.
     */
    private fun acquireWakeLock() {
        // A lock that already exists is kept, so repeated near readings do not acquire it again.
        if (wakeLock == null) {
            wakeLock = powerManager?.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                WAKELOCK_TAG
            )?.apply {
                // The timeout releases the lock after ten minutes even if stop is never called.
                acquire(WAKE_LOCK_TIME_OUT)
            }
        }
    }
}
