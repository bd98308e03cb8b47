package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chatdetails.models.GroupChatMemberListItem
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.dialogs.configs.MenuDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject

/**
 * The menu of a member of a group chat: see the profile, write to the member (where chats can be
 * created), and what the current user may change (make or revoke admin, remove). The current user
 * gets no menu. Each entry carries the member's user id.
 */
class GetMemberMenuOptionsUseCase @Inject constructor(
    private val featureFlags: FeatureFlags,
) : ParamsUseCase<GetMemberMenuOptionsUseCase.Params, MenuDialogConfig<GetMemberMenuOptionsUseCase.MemberAction, String>?>() {

    enum class MemberAction {
        SHOW_PROFILE,
        SEND_MESSAGE,
        MAKE_ADMIN,
        REVOKE_ADMIN,
        REMOVE,
    }

    override fun buildUseCase(params: Params): MenuDialogConfig<MemberAction, String>? {
        val member = params.member
        if (member.userId == params.currentUserId) return null

        val actions = buildList {
            add(MemberAction.SHOW_PROFILE)
            if (featureFlags.canCreateChat() && !member.isDeleted) add(MemberAction.SEND_MESSAGE)
            if (member.canBeGrantedAdmin) add(MemberAction.MAKE_ADMIN)
            if (member.canBeRevokedAdmin) add(MemberAction.REVOKE_ADMIN)
            if (member.canBeRemoved) add(MemberAction.REMOVE)
        }

        return MenuDialogConfig(
            dialogId = DIALOG_ID,
            title = member.name,
            actions = actions.map { action ->
                MenuDialogConfig.Action(dataId = member.userId, label = StringResLocalizable(action.label()), type = action)
            },
        )
    }

    private fun MemberAction.label(): Int = when (this) {
        MemberAction.SHOW_PROFILE -> R.string.btn_show_profile
        MemberAction.SEND_MESSAGE -> R.string.btn_send_message
        MemberAction.MAKE_ADMIN -> R.string.btn_make_admin
        MemberAction.REVOKE_ADMIN -> R.string.btn_revoke_admin
        MemberAction.REMOVE -> R.string.btn_remove_from_chat
    }

    data class Params(val member: GroupChatMemberListItem, val currentUserId: String)

    companion object {
        const val DIALOG_ID = "member_menu"
    }
}
