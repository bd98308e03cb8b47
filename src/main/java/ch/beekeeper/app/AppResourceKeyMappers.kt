package ch.beekeeper.app

import android.content.Context
import ch.beekeeper.clients.shared.sdk.di.nativeproviders.NativeUIUtilsProvider
import ch.beekeeper.clients.shared.sdk.utils.images.ImageKey
import ch.beekeeper.clients.shared.sdk.utils.images.ImageKeyMapper
import ch.beekeeper.clients.shared.sdk.utils.strings.StringKey
import ch.beekeeper.clients.shared.sdk.utils.strings.StringKeyMapper

/**
 * Maps the shared SDK's string and image keys to the app's resources by name: the key
 * "title_chats" is the string resource title_chats, an image key names its drawable the same way
 * (letters are lower-cased, other characters than letters, digits and '_' become '_'). A key
 * without a resource gives 0, which the resource lookup then rejects.
 */
internal object AppResourceKeyMappers {

    fun nativeUIUtilsProvider(context: Context): NativeUIUtilsProvider =
        NativeUIUtilsProvider(
            stringMapper = StringMapper(context.applicationContext),
            imageMapper = ImageMapper(context.applicationContext),
        )

    internal fun resourceName(key: String): String =
        key.lowercase().replace(NOT_IN_RESOURCE_NAME, "_")

    private val NOT_IN_RESOURCE_NAME = Regex("[^a-z0-9_]")

    private class StringMapper(private val context: Context) : StringKeyMapper {
        override fun getResourceId(key: StringKey): Int =
            context.resources.getIdentifier(resourceName(key.key), "string", context.packageName)
    }

    private class ImageMapper(private val context: Context) : ImageKeyMapper {
        override fun getImageId(key: ImageKey): Int =
            context.resources.getIdentifier(resourceName(key.key), "drawable", context.packageName)
    }
}
