package ch.beekeeper.features.chat.data.models

/**
 * The users mentioned in a message, by user id.
 */
data class Mentions(val userIds: Set<String>)
