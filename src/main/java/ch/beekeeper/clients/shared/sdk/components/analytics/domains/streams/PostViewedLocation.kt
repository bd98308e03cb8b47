package ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams

/**
 * Where the user saw a post; [value] is what analytics and the read-post store record.
 */
enum class PostViewedLocation(val value: String) {
    POST_DETAILS("post_details"),
    POST_LIST("post_list"),
}
