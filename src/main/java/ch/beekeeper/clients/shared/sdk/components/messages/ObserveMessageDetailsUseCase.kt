/*
 * Streams the read and unread receipts of one message, each joined with its user's profile.
 * Receipts load once through GetMessageDetailsUseCase and are split by chat type in getReceipts.
 * Profiles are then observed for every user id found, and each profile emission is mapped into a
 * fresh Output. If loading fails, a single NotFoundException failure is emitted and no profiles
 * are observed.
 */
package ch.beekeeper.clients.shared.sdk.components.messages

import ch.beekeeper.clients.shared.sdk.components.errors.NotFoundException
import ch.beekeeper.clients.shared.sdk.components.messages.models.MessageReceiptItem
import ch.beekeeper.clients.shared.sdk.components.messages.models.MessageReceipts
import ch.beekeeper.clients.shared.sdk.components.messages.models.MessageReceipts.Receipt
import ch.beekeeper.clients.shared.sdk.components.messages.platform.GetMessageDetailsUseCase
import ch.beekeeper.clients.shared.sdk.components.profiles.models.Profile
import ch.beekeeper.clients.shared.sdk.components.profiles.platform.ObserveProfilesUseCase
import ch.beekeeper.clients.shared.sdk.extensions.singleFlow
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.getOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveMessageDetailsUseCase(
    private val getMessageDetailsUseCase: GetMessageDetailsUseCase,
    private val observeProfilesUseCase: ObserveProfilesUseCase,
) : ObserveMessageDetailsUseCaseType {

    override suspend operator fun invoke(
        chatId: String,
        messageId: String,
        isGroupChat: Boolean,
    ): Flow<Result<Output, Throwable>> {
        // getOrNull turns any failure into null, so the underlying error is replaced by
        // NotFoundException.
        val messageReceipts = getMessageDetailsUseCase(chatId, messageId, isGroupChat).getOrNull()
            ?: return singleFlow(Result.failure(NotFoundException()))

        val (read, unread) = messageReceipts.getReceipts(
            chatId = chatId,
            isGroupChat = isGroupChat,
        )
        // The set drops duplicate ids, so a user in both lists is requested only once.
        val userIds = (read + unread).map { it.userId }.toSet()

        // Receipts are fixed from here on; only profile updates cause new emissions.
        return observeProfilesUseCase(userIds)
            .map { profiles ->
                val profilesById = profiles.associateBy { it.id }
                Result.success(
                    Output(
                        read = read.toMessageReceiptItem(
                            profiles = profilesById,
                            type = MessageReceiptItem.Type.READ,
                        ),
                        unread = unread.toMessageReceiptItem(
                            profiles = profilesById,
                            type = MessageReceiptItem.Type.UNREAD,
                        )
                    )
                )
            }
    }

    data class Output(
        val read: List<MessageReceiptItem>,
        val unread: List<MessageReceiptItem>,
    )

    private fun MessageReceipts.getReceipts(
        chatId: String,
        isGroupChat: Boolean,
    ): Pair<List<Receipt>, List<Receipt>> =
        if (isGroupChat) {
            read to unread
        } else {
            // In a one-to-one chat the first read receipt is attributed to the chat partner;
            // without one, the chat partner is listed as unread
            val read = listOfNotNull(read.firstOrNull()?.let { Receipt(it.timestamp, chatId) })
            // Example: with no read receipts and unread [u1], the result is read [] and unread
            // [u1, (null, chatId)].
            val unread = if (read.isEmpty()) unread + Receipt(null, chatId) else unread
            read to unread
        }

    private fun List<Receipt>.toMessageReceiptItem(
        profiles: Map<String, Profile>,
        type: MessageReceiptItem.Type,
    ): List<MessageReceiptItem> =
        this
            .mapNotNull { receipt ->
                profiles[receipt.userId]?.let { MessageReceiptItem(it, type, receipt.timestamp) }
            }
            .sortedWith(compareBy<MessageReceiptItem> { it.timestamp }.thenBy { it.profile.id })
}
