/*
 * Holds the chat details screen state as one slot per partial-state type, and derives button
 * labels, a subtext and icons from the description, muted and archived slots. Each derived value
 * is computed in a getter on every read, so it always follows the slots of this instance rather
 * than a cached earlier value. A non-null muted.data means the chat is muted, and that value is
 * shown as a timestamp in the subtext.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewstate

import androidx.annotation.DrawableRes
import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.utils.TimestampFormatType
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.utils.localization.TimestampLocalizable

data class ChatDetailsViewState(
    val pageLoading: PartialChatDetailsViewState.PageLoading,
    val actionLoading: PartialChatDetailsViewState.ActionLoading,
    val membersLoading: PartialChatDetailsViewState.MembersLoading,
    val permissions: PartialChatDetailsViewState.Permissions,
    val title: PartialChatDetailsViewState.Title,
    val description: PartialChatDetailsViewState.Description,
    val avatar: PartialChatDetailsViewState.Avatar,
    val muted: PartialChatDetailsViewState.Muted,
    val archived: PartialChatDetailsViewState.Archived,
    val dialog: PartialChatDetailsViewState.Dialog,
    val members: PartialChatDetailsViewState.Members,
    val canBecomeAdmin: PartialChatDetailsViewState.CanBecomeAdmin,
    val type: PartialChatDetailsViewState.Type,
) {
    /*
        Derived properties
     */

    val updateDescriptionButtonLabel: StringResLocalizable
        get() {
            // A null description and an empty one both select the add label, so a description
            // cleared to "" offers adding again rather than updating.
            val data = description.data
            return StringResLocalizable(
                if (data.isNullOrEmpty()) {
                    R.string.btn_add_chat_description
                } else {
                    R.string.btn_update_chat_description
                }
            )
        }

    /**
     * The label offers the opposite of the current state: while muted.data is non-null it offers
     * unmuting.
     */
    val notificationSettingsLabel
        get() = StringResLocalizable(
            if (muted.data != null) {
                R.string.btn_unmute_notifications
            } else {
                R.string.btn_mute_notifications
            }
        )

    /**
     * Returns null while not muted; otherwise the muted.data value is formatted with
     * SHORT_ALWAYS_SHOW_TIME, so the time is included in the text.
     */
    val notificationSettingsSubtext
        get() = muted.data?.let {
            StringResLocalizable(
                R.string.label_muted_until_x,
                TimestampLocalizable(
                    it,
                    TimestampFormatType.SHORT_ALWAYS_SHOW_TIME
                )
            )
        }

    /**
     * Uses the same non-null check as the label, so icon and label always switch together.
     */
    val notificationSettingsIcon
        @DrawableRes
        get() =
            if (muted.data != null) {
                R.drawable.ic_bell_filled
            } else {
                R.drawable.ic_bell_off_filled
            }


    /**
     * archived.data is used directly as the condition, so it is a non-null Boolean here.
     */
    val archiveButtonLabel
        get() = StringResLocalizable(
            if (archived.data) {
                R.string.btn_unarchive_chat
            } else {
                R.string.btn_archive_chat
            }
        )

    /**
     * Chooses the icon from the same flag as archiveButtonLabel, so the two always switch
     * together.
     */
    val archiveButtonIcon
        @DrawableRes
        get() = when {
            archived.data -> R.drawable.ic_modern_unarchive_action
            else -> R.drawable.ic_modern_archive
        }
}
