package ch.beekeeper.clients.shared.sdk.utils.images

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Platform-independent representation of an image drawable resource,
 * with intent to address it via [ImageKey] instead of a platform-dependent ids.
 */
data class CommonImage(val key: ImageKey) : KoinComponent {

    /**
     * Resolved lazily through Koin, so a mapper must be registered before the first toDrawableId
     * call.
     */
    private val mapper: ImageKeyMapper by inject()

    fun toDrawableId(): Int {
        return mapper.getImageId(key)
    }
}
