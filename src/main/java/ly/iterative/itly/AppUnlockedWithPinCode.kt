package ly.iterative.itly

/**
 * Builds a fixed Event that takes no arguments and has an empty properties map.
 */
class AppUnlockedWithPinCode: Event(
    name = "App Unlocked with Pin Code",
    version = "1.0.0",
    id = "0d521957-10c4-4af2-a64e-69b06aec59fd",
    properties = mapOf(
    ),
)
