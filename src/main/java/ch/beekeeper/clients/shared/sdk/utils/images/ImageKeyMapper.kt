package ch.beekeeper.clients.shared.sdk.utils.images

/**
 * The platform's mapping of [ImageKey]s to its drawable resource ids.
 */
interface ImageKeyMapper {
    fun getImageId(key: ImageKey): Int
}
