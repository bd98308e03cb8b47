package ch.beekeeper.clients.shared.sdk.di.nativeproviders

import ch.beekeeper.clients.shared.sdk.utils.images.ImageKeyMapper
import ch.beekeeper.clients.shared.sdk.utils.strings.StringKeyMapper

/**
 * What the platform's UI hands to the shared code: how its string and image keys map to the app's
 * resources. Loaded into Koin after start by BriteRel.loadNativeUIUtilsModule.
 */
data class NativeUIUtilsProvider(
    val stringMapper: StringKeyMapper,
    val imageMapper: ImageKeyMapper,
)
