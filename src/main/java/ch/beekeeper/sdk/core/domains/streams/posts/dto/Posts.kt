package ch.beekeeper.sdk.core.domains.streams.posts.dto

import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel

/**
 * A page of posts.
 */
data class Posts(
    val posts: List<PostRealmModel> = emptyList(),
)
