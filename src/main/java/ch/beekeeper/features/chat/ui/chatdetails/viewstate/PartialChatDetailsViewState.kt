package ch.beekeeper.features.chat.ui.chatdetails.viewstate

import android.net.Uri
import ch.beekeeper.features.chat.data.models.ChatType
import ch.beekeeper.features.chat.ui.chatdetails.models.GroupChatMemberListItem
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import java.util.Date

/**
 * One part of the chat details screen's state, put into [ChatDetailsViewState] in place of the
 * part's previous value.
 */
sealed class PartialChatDetailsViewState {

    /**
     * The group chat is loaded for the first time.
     */
    data class PageLoading(val data: Boolean) : PartialChatDetailsViewState()

    /**
     * A change (rename, mute, leave ...) is being made.
     */
    data class ActionLoading(val data: Boolean) : PartialChatDetailsViewState()

    data class MembersLoading(val data: Boolean) : PartialChatDetailsViewState()

    /**
     * What the current user may change in the group chat.
     */
    data class Permissions(
        val canUpdateTitle: Boolean,
        val canUpdateDescription: Boolean,
        val canUpdateAvatar: Boolean,
        val canAddMembers: Boolean,
        val canLeave: Boolean,
    ) : PartialChatDetailsViewState()

    data class Title(val data: String?) : PartialChatDetailsViewState()

    data class Description(val data: String?) : PartialChatDetailsViewState()

    data class Avatar(val data: Uri?) : PartialChatDetailsViewState()

    /**
     * Until when the chat's notifications are muted; null when they are not.
     */
    data class Muted(val data: Date?) : PartialChatDetailsViewState()

    data class Archived(val data: Boolean) : PartialChatDetailsViewState()

    data class Dialog(val config: DialogConfig?) : PartialChatDetailsViewState()

    data class Members(val data: List<GroupChatMemberListItem>) : PartialChatDetailsViewState()

    /**
     * The current user may claim the admin rights of a chat that has no admin.
     */
    data class CanBecomeAdmin(val data: Boolean) : PartialChatDetailsViewState()

    data class Type(val data: ChatType) : PartialChatDetailsViewState()
}
