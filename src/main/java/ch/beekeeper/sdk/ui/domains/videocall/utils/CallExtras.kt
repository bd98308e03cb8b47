/*
 * Keys into a call's custom data map, used to read the group flag, camera default, chat name,
 * avatar and chat id.
 */
package ch.beekeeper.sdk.ui.domains.videocall.utils

internal object CallExtras {

    const val CALL_EXTRA_IS_GROUP_CHAT = "is_group_chat"

    const val CALL_EXTRA_CAMERA_DEFAULT_ON = "camera_default_on"

    const val CALL_EXTRA_CHAT_NAME = "display_name"

    const val CALL_EXTRA_CHAT_AVATAR_URL = "chat_avatar_url"

    const val CALL_EXTRA_IS_CALL_ONGOING = "is_call_ongoing"

    const val CALL_EXTRA_CHAT_ID = "chat_id"
}
