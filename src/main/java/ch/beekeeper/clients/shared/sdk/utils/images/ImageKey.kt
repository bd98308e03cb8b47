package ch.beekeeper.clients.shared.sdk.utils.images

/**
 * Names an image resource without a platform id; the platform's [ImageKeyMapper] turns it into
 * one.
 */
data class ImageKey(val key: String)
