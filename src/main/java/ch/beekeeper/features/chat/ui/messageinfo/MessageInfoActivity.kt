/*
 * Loads one message's info in onCreate and draws it in two parts: the sent message redrawn in a
 * bubble, and a flat list of section titles and receipt rows. The chat and message ids come from
 * the extras that IntentBuilder writes. Each result of the use case goes to show, which hides the
 * loading view and rebuilds every row. A failure replaces the loading view with an error text
 * instead.
 */
package ch.beekeeper.features.chat.ui.messageinfo

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.features.chat.ui.chat.views.SentMessageBubbleView
import ch.beekeeper.features.chat.ui.messageinfo.models.MessageReceiptItem
import ch.beekeeper.features.chat.ui.messageinfo.usecases.GetOrFetchMessageInfoUseCase
import ch.beekeeper.features.chat.ui.messageinfo.usecases.HideEmptyTabUseCase
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.utils.TimestampFormatType
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.localization.TimestampLocalizable
import javax.inject.Inject
import kotterknife.bindView

/**
 * The read receipts of a message the user sent: the message, then who read it (and when) and who
 * has not read it yet. A list without anybody is left out.
 */
class MessageInfoActivity : BaseActivity() {

    /**
     * Filled in inject() by the chat activity subcomponent. Being lateinit, it must be set before
     * onCreate uses it.
     */
    @Inject
    lateinit var getOrFetchMessageInfoUseCase: GetOrFetchMessageInfoUseCase

    @Inject
    lateinit var hideEmptyTabUseCase: HideEmptyTabUseCase

    /**
     * These views are resolved lazily on first access, so they are only usable after
     * setContentView in onCreate.
     */
    private val messageBubble: SentMessageBubbleView by bindView(R.id.message_bubble_view)
    private val receiptsList: RecyclerView by bindView(R.id.recycler_view)
    private val loadingView: View by bindView(R.id.loading_view)
    private val errorView: TextView by bindView(R.id.error_description)

    private val adapter = ReceiptsAdapter()

    override fun inject() {
        provideChatActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.message_info_activity)
        setTitle(R.string.title_message_info)

        // The bubble gets the image loader before show sets any content on it.
        messageBubble.glide = glide
        receiptsList.layoutManager = LinearLayoutManager(this)
        receiptsList.adapter = adapter

        // A missing extra becomes an empty string rather than null. IntentBuilder writes both
        // values.
        val chatId = ChatId.fromString(intent.getStringExtra(EXTRA_CHAT_ID).orEmpty())
        val messageStanzaId = intent.getStringExtra(EXTRA_MESSAGE_STANZA_ID).orEmpty()
        destroyer.own(getOrFetchMessageInfoUseCase)
        // Stays visible until show or the error branch hides it.
        loadingView.setVisible(true)
        getOrFetchMessageInfoUseCase(GetOrFetchMessageInfoUseCase.Params(chatId, messageStanzaId))
            .subscribe(::show) { error ->
                loadingView.setVisible(false)
                // Whatever the error, the user sees the no-connection text and the list stays
                // empty, while errorHandler still receives the actual error.
                errorView.setVisible(true)
                errorView.setText(R.string.error_no_connection)
                errorHandler.handle(error)
            }
            .ownedBy(destroyer)
    }

    private fun show(output: GetOrFetchMessageInfoUseCase.Output) {
        loadingView.setVisible(false)
        errorView.setVisible(false)

        val messageInfo = output.messageInfo
        // Tapping a mention does nothing here.
        messageBubble.setMessageText(messageInfo.message.localize(this), onMentionClickAction = {})
        // The single attachment goes to the media slot if it is an image or video, and to the
        // voice slot if it is a recording. Any other kind gives null to both.
        messageBubble.setMedium(messageInfo.attachment?.takeIf { it.isImage || it.isVideo })
        messageBubble.setVoiceRecording(messageInfo.attachment?.takeIf { it.isVoiceRecording })
        messageBubble.setFileAttachment(messageInfo.fileAttachment)
        messageBubble.setRepliedMessage(messageInfo.messageReplied)
        // When forceHideSendingState is set, the bubble gets null instead of the sent state.
        messageBubble.setMessageReceiptState(if (messageInfo.forceHideSendingState) null else messageInfo.messageSentState)
        messageBubble.updateWidth()

        // Which sections appear is decided from the two counts alone.
        val tabs = hideEmptyTabUseCase(HideEmptyTabUseCase.Params(output.read.size, output.unread.size))
        // Rows are built in one pass, read section first. For example, with both sections shown, 2
        // readers and 1 non-reader give five rows: title, two receipts, title, one receipt.
        adapter.rows = buildList {
            if (tabs.showRead) {
                add(Row.Title(getString(R.string.title_message_info_read_by, output.read.size)))
                output.read.forEach { add(Row.Receipt(it)) }
            }
            if (tabs.showUnread) {
                add(Row.Title(getString(R.string.title_message_info_not_read_by, output.unread.size)))
                output.unread.forEach { add(Row.Receipt(it)) }
            }
        }
    }

    private sealed interface Row {
        data class Title(val text: String) : Row
        data class Receipt(val item: MessageReceiptItem) : Row
    }

    /**
     * Inner so that it can create ReceiptViewHolder, which is itself inner so it can reach glide.
     */
    private inner class ReceiptsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Assigning replaces the whole list and redraws every row. Show assigns it once per
         * result.
         */
        var rows: List<Row> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemViewType(position: Int): Int = when (rows[position]) {
            is Row.Title -> VIEW_TYPE_TITLE
            is Row.Receipt -> VIEW_TYPE_RECEIPT
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            VIEW_TYPE_TITLE -> TitleViewHolder(parent)
            else -> ReceiptViewHolder(parent)
        }

        /**
         * The casts hold because getItemViewType and onCreateViewHolder map each row kind to the
         * same holder type.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                is Row.Title -> (holder as TitleViewHolder).title.text = row.text
                is Row.Receipt -> (holder as ReceiptViewHolder).setItem(row.item)
            }
        }

        override fun getItemCount(): Int = rows.size
    }

    private class TitleViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.recycler_view_section_header, parent) {
        val title: TextView by bindView(R.id.section_title)
    }

    private inner class ReceiptViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.message_receipt_item, parent) {
        private val avatar: AvatarView by bindView(R.id.receipt_avatar)
        private val name: TextView by bindView(R.id.receipt_name)
        private val time: TextView by bindView(R.id.receipt_time)

        fun setItem(item: MessageReceiptItem) {
            avatar.setAvatar(Avatar.create(null, item.userAvatarUrl?.toString()), glide)
            // Blank parts are dropped before joining. A name "A" with extension "B" shows "A B",
            // and with a blank extension it shows just "A".
            name.text = listOf(item.displayName, item.displayNameExtension).filter { it.isNotBlank() }.joinToString(" ")
            time.setText(item.timestamp?.let { TimestampLocalizable(it, TimestampFormatType.SHORT_ALWAYS_SHOW_TIME) })
            // The time shows only for readers whose receipt has a timestamp.
            time.setVisible(item.isRead && item.timestamp != null)
        }
    }

    /**
     * Writes the extras that onCreate reads. The chat id is stored in its string form for
     * ChatId.fromString.
     */
    class IntentBuilder(messageStanzaId: String, chatId: ChatId) : ActivityIntentBuilder(MessageInfoActivity::class.java) {
        init {
            intent.putExtra(EXTRA_MESSAGE_STANZA_ID, messageStanzaId)
            intent.putExtra(EXTRA_CHAT_ID, chatId.toString())
        }
    }

    private companion object {
        const val EXTRA_CHAT_ID = "chat_id"
        const val EXTRA_MESSAGE_STANZA_ID = "message_stanza_id"

        /**
         * Used only to tell the two row kinds apart within this adapter.
         */
        const val VIEW_TYPE_TITLE = 1
        const val VIEW_TYPE_RECEIPT = 2
    }
}
