package ch.beekeeper.clients.shared.sdk.components.more.support.models

/**
 * What a shared "More" entry opens when clicked.
 */
enum class MoreActionId {
    CONTACT_SUPPORT,
}
