package ch.beekeeper.sdk.core.analytics

/**
 * What a comment holds, independent of the event it is tracked with. Each comment event's own
 * CommentContentType has constants of the same names, looked up by [name].
 */
internal enum class CommonCommentContentType {
    TEXT,
    IMAGE,
    TEXT_IMAGE,
}
