package ch.beekeeper.clients.shared.sdk.components.files.models

/**
 * What an uploaded file is used for; [value] is the server's usage type, [defaultMimeType] the
 * content type sent when the file itself tells none.
 */
enum class FileUsageType(val value: String, val defaultMimeType: String?) {
    ATTACHMENT_FILE("attachment_file", null),
    ATTACHMENT_IMAGE("attachment_image", "image/jpeg"),
    ATTACHMENT_VIDEO("attachment_video", "video/mp4"),
    CHAT_GROUP_IMAGE("chat_group_image", "image/jpeg"),
    VOICE_RECORDING("voice_recording", "audio/mp4");

    val isImage: Boolean
        get() = this == ATTACHMENT_IMAGE || this == CHAT_GROUP_IMAGE

    val isVideo: Boolean
        get() = this == ATTACHMENT_VIDEO

    val isFileAttachment: Boolean
        get() = this == ATTACHMENT_FILE

    val isVoiceRecording: Boolean
        get() = this == VOICE_RECORDING

    companion object {
        /**
         * The usage type of a server value, matched without case; a missing or unknown value is
         * taken as a plain file attachment.
         */
        fun parse(value: String?): FileUsageType =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: ATTACHMENT_FILE
    }
}
