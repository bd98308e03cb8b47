/*
 * Reports whether the calling thread's Looper is the main Looper.
 */
package ch.beekeeper.sdk.core.utils

import android.os.Looper

object ThreadUtils {

    fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()
}
