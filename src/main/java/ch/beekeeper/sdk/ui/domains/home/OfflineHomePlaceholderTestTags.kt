package ch.beekeeper.sdk.ui.domains.home

/**
 * Test tags of the offline home placeholder.
 */
internal object OfflineHomePlaceholderTestTags {
    fun moreItemTag(title: String): String = "OfflineHomePlaceholderMoreItem_$title"
}
