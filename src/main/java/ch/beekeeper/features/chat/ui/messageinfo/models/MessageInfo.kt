package ch.beekeeper.features.chat.ui.messageinfo.models

import ch.beekeeper.features.chat.ui.chat.models.MessageReceiptState
import ch.beekeeper.features.chat.ui.chat.models.RepliedMessage
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachment
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import java.util.Date

/**
 * A sent message as the message info screen shows it above its read receipts.
 */
data class MessageInfo(
    val message: Localizable,
    val attachment: MediumRealmModel?,
    val fileAttachment: FileAttachment?,
    val sentTimestamp: Date,
    val messageSentState: MessageReceiptState,
    val messageReplied: RepliedMessage?,
    val isPositionStart: Boolean,
    val forceHideSendingState: Boolean,
)
