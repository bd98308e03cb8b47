/*
 * Base presence state payload; the random _state_buster value usually makes otherwise equal states
 * serialize differently.
 */
package ch.beekeeper.sdk.core.services.realtime

import com.google.gson.annotations.SerializedName
import java.util.Random

abstract class PresenceStateChange<T>(private val type: String) {

    companion object {
        private val random = Random()
    }

    var data: T? = null

    @SerializedName("_state_buster")
    private val stateBuster = random.nextInt()

    abstract val isValid: Boolean
}
