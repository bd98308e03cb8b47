package ch.beekeeper.features.chat.ui.messageinfo.usecases

import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import javax.inject.Inject

/**
 * Which lists of the message info to show: a list without anybody is left out, unless both are
 * empty (then the read list shows that nobody read the message yet).
 */
class HideEmptyTabUseCase @Inject constructor() : ParamsUseCase<HideEmptyTabUseCase.Params, HideEmptyTabUseCase.VisibleTabs>() {

    override fun buildUseCase(params: Params): VisibleTabs = when {
        params.readCount == 0 && params.unreadCount == 0 -> VisibleTabs(showRead = true, showUnread = false)
        else -> VisibleTabs(showRead = params.readCount > 0, showUnread = params.unreadCount > 0)
    }

    data class Params(val readCount: Int, val unreadCount: Int)

    data class VisibleTabs(val showRead: Boolean, val showUnread: Boolean)
}
