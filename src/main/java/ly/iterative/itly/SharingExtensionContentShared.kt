package ly.iterative.itly

/**
 * When the user shares content via the Sharing Extension
 */
class SharingExtensionContentShared(
    attachedImages: Int,
    attachedVideos: Int,
    bodyLength: Int,
    attachedFiles: Int? = null,
    titleLength: Int? = null,
) : Event(
    name = "Sharing Extension Content Shared",
    properties = mapOf(
        *listOfNotNull((if (attachedFiles != null) "Attached Files" to attachedFiles else null)).toTypedArray(),
        "Attached Images" to attachedImages,
        "Attached Videos" to attachedVideos,
        "Body Length" to bodyLength,
        *listOfNotNull((if (titleLength != null) "Title Length" to titleLength else null)).toTypedArray()
    ),
    id = "eb5f64a6-f484-4177-92db-a8c8cc70161a",
    version = "2.0.0"
)
