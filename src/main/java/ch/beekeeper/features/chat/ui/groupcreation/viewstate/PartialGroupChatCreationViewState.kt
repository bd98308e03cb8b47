package ch.beekeeper.features.chat.ui.groupcreation.viewstate

import android.net.Uri
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileBadge
import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileListItem

/**
 * One part of the group chat creation screen's state, put into [GroupChatCreationViewState] in
 * place of the part's previous value.
 */
sealed class PartialGroupChatCreationViewState {

    /**
     * The colleagues listed to pick from (all, or those matching the search).
     */
    data class VisibleUsers(val data: List<ProfileListItem>) : PartialGroupChatCreationViewState()

    /**
     * The picked members, as badges above the list.
     */
    data class SelectedUsers(val data: List<ProfileBadge>) : PartialGroupChatCreationViewState()

    data class Loading(val data: Boolean) : PartialGroupChatCreationViewState()

    /**
     * The group chat is being created; nothing else can be done meanwhile.
     */
    data class BlockingLoading(val data: Boolean) : PartialGroupChatCreationViewState()

    data class Filtering(val data: Boolean) : PartialGroupChatCreationViewState()

    data class Step(val data: CreationStep) : PartialGroupChatCreationViewState()

    /**
     * The picture chosen for the group chat (shown while it uploads); null without one.
     */
    data class GroupChatAvatar(val data: Uri?) : PartialGroupChatCreationViewState()

    data class AvatarUploadLoading(val data: Boolean) : PartialGroupChatCreationViewState()

    data class TitleTooLong(val data: Boolean) : PartialGroupChatCreationViewState()

    data class Dialog(val data: DialogConfig?) : PartialGroupChatCreationViewState()
}
