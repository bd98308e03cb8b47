package ch.beekeeper.features.chat.routing.routes

import ch.beekeeper.sdk.ui.urls.MatchResult
import ch.beekeeper.sdk.ui.urls.MatchedInternalUrl

/**
 * Base of the chat's routes: a URL of the current tenant under /chats, with the variables of the
 * route that matched it.
 */
internal abstract class BaseChatUrl(result: MatchResult) : MatchedInternalUrl(result)
