package ch.beekeeper.clients.shared.sdk.components.offline

import ch.beekeeper.clients.shared.sdk.components.logging.LogTag

/**
 * Tag of the log lines written while the offline web content (manifests, cached files, offline
 * data updates) is synced.
 */
object OfflineModeSyncTag : LogTag {
    override val tag: String = "[OFFLINE-MODE-SYNC]"
}

/**
 * Tag of the log lines written while streams, posts, comments and their images are synced for
 * offline use.
 */
object OfflineStreamsSyncTag : LogTag {
    override val tag: String = "[OFFLINE-STREAMS-SYNC]"
}
