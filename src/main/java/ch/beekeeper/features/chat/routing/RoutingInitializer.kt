/*
 * Puts the chat feature's URL paths into the shared router at app start. Each path pattern maps to
 * a constructor that turns a MatchResult into a typed MatchedUrl. The router comes from the chat
 * component's injection, which must happen before registration. The route table lives in the
 * companion, so registerRoutes can also be called for another router without an instance.
 */
package ch.beekeeper.features.chat.routing

import android.content.Context

import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.features.chat.routing.routes.ChatDetailsUrl
import ch.beekeeper.features.chat.routing.routes.ChatUrl
import ch.beekeeper.features.chat.routing.routes.ChatsUrl
import ch.beekeeper.features.chat.routing.routes.GroupChatCreationUrl
import ch.beekeeper.features.chat.routing.routes.MessageInfoUrl
import ch.beekeeper.features.chat.routing.routes.MessageUrl
import ch.beekeeper.features.chat.routing.routes.OneOnOneChatCreationUrl
import ch.beekeeper.sdk.core.utils.BaseInitializer
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter
import ch.beekeeper.sdk.ui.urls.MatchResult
import ch.beekeeper.sdk.ui.urls.MatchedUrl

import javax.inject.Inject

class RoutingInitializer : BaseInitializer {

    @Inject
    lateinit var router: BeekeeperRouter

    override fun create(context: Context) {
        provideChatComponent(context).inject(this)
        registerRoutes(router)
    }

    /**
     * Keys are typed Any because some entries are literal path strings and others are
     * PATH_EXPRESSIONS constants from the URL classes. mapOf keeps insertion order, so the two
     * "~new" creation paths come before the chat patterns and the bare "/chats".
     */
    companion object {

        // Path expressions mapped to the URL types they resolve to
        private val ROUTES: Map<Any, (MatchResult) -> MatchedUrl> = mapOf(
            "/chats/user/~new" to ::OneOnOneChatCreationUrl,
            "/chats/~new" to ::GroupChatCreationUrl,
            ChatUrl.PATH_EXPRESSIONS to ::ChatUrl,
            MessageUrl.PATH_EXPRESSIONS to ::MessageUrl,
            ChatDetailsUrl.PATH_EXPRESSION to ::ChatDetailsUrl,
            "/chats" to ::ChatsUrl,
            MessageInfoUrl.PATH_EXPRESSIONS to ::MessageInfoUrl,
        )

        /**
         * Hands the whole table over in one call, and each call passes the same map.
         */
        fun registerRoutes(router: BeekeeperRouter) {
            router.registerRoutes(ROUTES)
        }
    }
}
