/*
 * Hosts the file confirmation fragment and defines both ends of its intent contract. IntentBuilder
 * writes the chat id, the picked uris, the caption and the reply stanza id as extras, and
 * buildFragment passes those extras on unchanged as the fragment's arguments. ResultIntentBuilder
 * writes the intent that parseResult reads, so the keys in the companion must stay paired between
 * writer and reader.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files

import android.content.Intent
import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityTransitionType
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity

/**
 * Confirms files before they are sent into a chat (see [SendFilesConfirmationFragment]); the
 * uploaded files' ids, the caption and whether to send them as the reply being written come back
 * as the result ([ResultIntentBuilder], read with [parseResult]).
 */
class SendFilesConfirmationActivity : BaseFragmentActivity<SendFilesConfirmationFragment>() {

    override fun inject() {
        provideChatActivitySubcomponent().inject(this)
    }

    /**
     * The fragment reads the extras that [IntentBuilder] wrote as its arguments.
     */
    override fun buildFragment(): SendFilesConfirmationFragment = SendFilesConfirmationFragment().apply {
        // The same Bundle object as the launch intent's extras, so the fragment reads it with the
        // keys used by IntentBuilder.
        arguments = intent.extras
    }

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.SlideInBottom

    override val retainFragment: Boolean = false

    class IntentBuilder(
        chatId: ChatId,
        fileUrls: List<Uri>,
        caption: String?,
        replyStanzaId: String?,
    ) : ActivityIntentBuilder(SendFilesConfirmationActivity::class.java) {
        init {
            // The chat id travels as its string form and has to be parsed back by the reader.
            intent.putExtra(EXTRA_CHAT_ID, chatId.toString())
            intent.putParcelableArrayListExtra(EXTRA_FILE_URLS, ArrayList(fileUrls))
            // A null caption or reply id is not written at all, so reading it back gives null.
            caption?.let { intent.putExtra(EXTRA_CAPTION, it) }
            replyStanzaId?.let { intent.putExtra(EXTRA_REPLY_STANZA_ID, it) }
        }
    }

    class ResultIntentBuilder(
        private val fileUploadIds: List<String>,
        private val caption: String?,
        private val hasReply: Boolean,
    ) {
        /**
         * The caption is written even when null. parseResult gives an empty list when the upload
         * ids are missing and false when the reply flag is missing.
         */
        fun build(): Intent = Intent()
            .putStringArrayListExtra(EXTRA_RESULT_FILE_UPLOAD_IDS, ArrayList(fileUploadIds))
            .putExtra(EXTRA_RESULT_CAPTION, caption)
            .putExtra(EXTRA_RESULT_HAS_REPLY, hasReply)
    }

    data class Result(
        val fileUploadIds: List<String>,
        val caption: String?,
        val hasReply: Boolean,
    )

    companion object {
        private const val EXTRA_CHAT_ID = "chat_id"
        private const val EXTRA_FILE_URLS = "file_urls"
        private const val EXTRA_CAPTION = "caption"
        private const val EXTRA_REPLY_STANZA_ID = "reply_stanza_id"

        private const val EXTRA_RESULT_FILE_UPLOAD_IDS = "file_upload_ids"
        /**
         * The same key string as EXTRA_CAPTION, but the two are written into different intents
         * (launch and result), so they do not collide.
         */
        private const val EXTRA_RESULT_CAPTION = "caption"
        private const val EXTRA_RESULT_HAS_REPLY = "has_reply"

        /**
         * The files confirmed in the result [data] of this screen.
         */
        fun parseResult(data: Intent): Result = Result(
            fileUploadIds = data.getStringArrayListExtra(EXTRA_RESULT_FILE_UPLOAD_IDS).orEmpty(),
            caption = data.getStringExtra(EXTRA_RESULT_CAPTION),
            hasReply = data.getBooleanExtra(EXTRA_RESULT_HAS_REPLY, false),
        )
    }
}
