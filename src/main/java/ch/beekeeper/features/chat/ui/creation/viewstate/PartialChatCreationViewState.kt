/*
 * Defines the single-slice updates that the reducer applies one at a time to the chat-creation
 * state.
 */
package ch.beekeeper.features.chat.ui.creation.viewstate

import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileListItem

/**
 * Each subtype wraps exactly one value in data, matching one field of the full state.
 */
internal sealed class PartialChatCreationViewState {
    data class Users(val data: List<ProfileListItem>) : PartialChatCreationViewState()
    data class Filtering(val data: Boolean) : PartialChatCreationViewState()
    data class Loading(val data: Boolean) : PartialChatCreationViewState()
    data class CanCurrentUserManageGroups(val data: Boolean) : PartialChatCreationViewState()
    data class Dialog(val data: DialogConfig?) : PartialChatCreationViewState()
}
