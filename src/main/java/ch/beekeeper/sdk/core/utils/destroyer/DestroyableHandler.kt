package ch.beekeeper.sdk.core.utils.destroyer

import android.os.Handler
import android.os.Looper

/**
 * A class that wraps [Handler] and allows callbacks to be manually removed using a single method
 * call.
 */
public class DestroyableHandler : Handler, Destroyable {

    @Deprecated(message = "Provide Looper explicitly")
    public constructor() : super()

    public constructor(looper: Looper) : super(looper)

    public fun removeAllCallbacks() {
        removeCallbacksAndMessages(null)
    }

    override fun destroy() {
        removeAllCallbacks()
    }
}
