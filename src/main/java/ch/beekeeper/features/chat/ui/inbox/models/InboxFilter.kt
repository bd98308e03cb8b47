package ch.beekeeper.features.chat.ui.inbox.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

/**
 * A filter of the inbox (and of the sharing screen's chat list): the stored inbox items are
 * narrowed to those that match every [selected] filter (see the inbox DAO). The filter dialog
 * lists them under their [name], which also tells a clicked dialog entry's filter.
 */
data class InboxFilter(
    val type: Type,
    val selected: Boolean = false,
) {

    val name: Localizable
        get() = StringResLocalizable(type.nameRes)

    @get:DrawableRes
    val iconRes: Int
        get() = type.iconRes

    enum class Type(@StringRes val nameRes: Int, @DrawableRes val iconRes: Int) {
        UNREAD(R.string.label_inbox_filter_unread, R.drawable.ic_inbox_filter_unread),
        MENTIONS(R.string.label_inbox_filter_mentions, R.drawable.ic_inbox_filter_mentions),
        GROUP_CHATS(R.string.label_inbox_filter_group_chats, R.drawable.ic_inbox_filter_group_chats),
        ONE_ON_ONE_CHATS(R.string.label_inbox_filter_one_on_one_chats, R.drawable.ic_inbox_filter_one_on_one_chats),
        MUTED(R.string.label_inbox_filter_muted, R.drawable.ic_inbox_filter_muted),
    }

    companion object {
        /**
         * Every filter, none selected: the inbox starts unfiltered.
         */
        val DEFAULT_FILTERS: List<InboxFilter> = Type.entries.map { type -> InboxFilter(type) }
    }
}
