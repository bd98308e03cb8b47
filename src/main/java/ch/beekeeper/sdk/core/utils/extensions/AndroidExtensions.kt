package ch.beekeeper.sdk.core.utils.extensions

import android.app.Service
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import io.sentry.Sentry
import kotlin.time.Duration

/**
 * Draws the drawable into a bitmap of its own size (1x1 for drawables without one, e.g. colors).
 */
fun Drawable.convertToBitmap(): Bitmap {
    if (this is BitmapDrawable && bitmap != null) return bitmap
    val width = intrinsicWidth.takeIf { it > 0 } ?: 1
    val height = intrinsicHeight.takeIf { it > 0 } ?: 1
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val oldBounds = copyBounds()
    setBounds(0, 0, width, height)
    draw(canvas)
    bounds = oldBounds
    return bitmap
}

fun Handler.postDelayed(action: Runnable, delay: Duration): Boolean = postDelayed(action, delay.inWholeMilliseconds)

fun Handler.postDelayed(action: () -> Unit, delay: Duration): Boolean = postDelayed(Runnable(action), delay)

/**
 * The service as a [Context], for the calls that take one.
 */
val Service.context: Context
    get() = this

@JvmName("contextOf")
fun Service.getContext(): Context = this

/**
 * Tells the performance monitoring that the screen shows its full content now (time to full
 * display).
 */
@Suppress("UnusedReceiverParameter")
fun LifecycleOwner.reportFullyDisplayed() {
    Sentry.reportFullyDisplayed()
}
