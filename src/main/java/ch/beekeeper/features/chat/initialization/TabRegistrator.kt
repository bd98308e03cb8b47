/*
 * Adds the Chats tab to the home bottom navigation at app start. The tab is built from the chat
 * icons, a chats-enabled feature check, and the injected analytics and red-dot use case. All three
 * fields are lateinit and are filled by the chat component's inject call, which must run before
 * registerTab reads them.
 */
package ch.beekeeper.features.chat.initialization

import android.content.Context

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.features.chat.utils.bottomnavigation.ChatsTabConfig
import ch.beekeeper.features.chat.utils.bottomnavigation.usecases.ShouldShowRedDotUseCase
import ch.beekeeper.sdk.core.utils.BaseInitializer
import ch.beekeeper.sdk.ui.utils.bottomnavigation.HomeTabProvider

import javax.inject.Inject

class TabRegistrator : BaseInitializer {

    @Inject
    lateinit var homeTabProvider: HomeTabProvider

    @Inject
    lateinit var chatAnalytics: ChatAnalytics

    @Inject
    lateinit var shouldShowRedDotUseCase: ShouldShowRedDotUseCase

    override fun create(context: Context) {
        provideChatComponent(context).inject(this)
        // The tab is offered only to clients whose features have chats enabled. The two drawables
        // stand for the inactive and active states.
        homeTabProvider.registerTab(
            tabConfig = ChatsTabConfig(
                inactiveIconRes = R.drawable.ic_chats,
                activeIconRes = R.drawable.ic_chats_filled,
                isAllowedForCurrentClient = { features ->
                    features.areChatsEnabled()
                },
                chatAnalytics = chatAnalytics,
                shouldShowRedDotUseCase = shouldShowRedDotUseCase,
            )
        )
    }
}
