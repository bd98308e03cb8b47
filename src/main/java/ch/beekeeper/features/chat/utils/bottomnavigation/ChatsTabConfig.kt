package ch.beekeeper.features.chat.utils.bottomnavigation

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.ui.inbox.ChatsTabFragment
import ch.beekeeper.features.chat.utils.bottomnavigation.usecases.ShouldShowRedDotUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.ui.utils.bottomnavigation.TabConfig
import io.reactivex.Observable

/**
 * The "Chats" tab of the home screen: the inbox, with a dot while any chat is unread.
 */
class ChatsTabConfig(
    @DrawableRes inactiveIconRes: Int,
    @DrawableRes activeIconRes: Int,
    isAllowedForCurrentClient: (FeatureFlags) -> Boolean,
    private val chatAnalytics: ChatAnalytics,
    private val shouldShowRedDotUseCase: ShouldShowRedDotUseCase,
) : TabConfig(
    id = TAB_ID,
    label = R.string.title_tab_chats,
    icon = inactiveIconRes,
    iconFilled = activeIconRes,
    isAllowedForCurrentClient = isAllowedForCurrentClient,
) {

    override val badgeUpdates: Observable<Optional<Boolean>>
        get() = shouldShowRedDotUseCase().map { Optional(it) }

    override fun createFragment(): Fragment = ChatsTabFragment()

    override fun onTabSelected() {
        chatAnalytics.trackChatsTabClicked()
    }

    companion object {
        /**
         * The id other screens switch to the tab with.
         */
        const val TAB_ID = "Chats"
    }
}
