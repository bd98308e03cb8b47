package ch.beekeeper.sdk.ui.utils.resources

import androidx.annotation.IntegerRes

/**
 * Resource values for code without a context of its own (use cases).
 */
interface ResourceUtils {

    fun getIntegerValue(@IntegerRes id: Int): Int
}
