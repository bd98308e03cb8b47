package ch.beekeeper.sdk.ui.utils.device

/**
 * What the device offers, for features that need hardware.
 */
interface DeviceUtils {

    /**
     * Whether the device has a camera that photos and videos can be taken with.
     */
    fun hasCamera(): Boolean
}
