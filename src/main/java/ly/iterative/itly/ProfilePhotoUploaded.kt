package ly.iterative.itly

/**
 * When the user uploads a new profile photo
 */
class ProfilePhotoUploaded() : Event(
    name = "Profile Photo Uploaded",
    properties = mapOf(),
    id = "05a47063-bd29-4449-8e4e-a235cf45e6fd",
    version = "2.0.0"
)
