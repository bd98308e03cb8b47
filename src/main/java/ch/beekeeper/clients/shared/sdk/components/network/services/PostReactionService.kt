package ch.beekeeper.clients.shared.sdk.components.network.services

/**
 * The name the post use cases and the DI modules use for the reaction service.
 */
internal typealias PostReactionService = ReactionService

internal typealias PostReactionServiceImpl = ReactionServiceImpl
