package ly.iterative.itly

/**
 * Fired when the user has edited their profile.
 */
class ProfileEdited() : Event(
    name = "Profile Edited",
    properties = mapOf(),
    id = "9a4cc577-b1ed-43c5-b9f6-d4f3bbd8ea06",
    version = "1.0.0"
)
