/*
 * Hosts the gallery media confirmation fragment and carries its arguments and result across
 * `Intent` extras. `IntentBuilder` writes the chat, media, caption and reply extras, and
 * `buildFragment` reads them back under the same keys. For the way back, `ResultIntentBuilder`
 * writes the upload ids, caption and reply flag, and `parseResult` reads them. Each writer must
 * stay in step with its reader, because a key changed on one side only comes back as an empty or
 * default value.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.media

import android.content.Intent
import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.sdk.core.domains.files.models.FileUploadIdPair
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityTransitionType
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity

/**
 * Confirms photos and videos before they are sent into a chat (see
 * [SendGalleryMediaConfirmationFragment]); the uploaded media's ids (with their thumbnails), the
 * caption and whether to send them as the reply being written come back as the result.
 */
class SendGalleryMediaConfirmationActivity : BaseFragmentActivity<SendGalleryMediaConfirmationFragment>() {

    override fun inject() {
        provideChatActivitySubcomponent().inject(this)
    }

    /**
     * Reads the extras written by `IntentBuilder`. A missing media list becomes an empty list, and
     * a missing caption or reply id stays null.
     */
    override fun buildFragment(): SendGalleryMediaConfirmationFragment {
        // The one-argument `getParcelableArrayListExtra` has been deprecated since Android API 33;
        // this suppression covers it.
        @Suppress("DEPRECATION")
        return SendGalleryMediaConfirmationFragment.Builder(
            chatId = ChatId.fromString(intent.getStringExtra(EXTRA_CHAT_ID).orEmpty()),
            mediaUrls = intent.getParcelableArrayListExtra<Uri>(EXTRA_MEDIA_URLS).orEmpty(),
            caption = intent.getStringExtra(EXTRA_CAPTION),
            replyStanzaId = intent.getStringExtra(EXTRA_REPLY_STANZA_ID),
        ).build()
    }

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.SlideInBottom

    override val retainFragment: Boolean = false

    class IntentBuilder(
        chatId: ChatId,
        mediaUrls: List<Uri>,
        caption: String?,
        replyStanzaId: String?,
    ) : ActivityIntentBuilder(SendGalleryMediaConfirmationActivity::class.java) {
        /**
         * Caption and reply id are put only when non-null, so when they are absent
         * `getStringExtra` gives null back in `buildFragment`.
         */
        init {
            intent.putExtra(EXTRA_CHAT_ID, chatId.toString())
            // `putParcelableArrayListExtra` takes an `ArrayList`, so the list is copied into one.
            intent.putParcelableArrayListExtra(EXTRA_MEDIA_URLS, ArrayList(mediaUrls))
            caption?.let { intent.putExtra(EXTRA_CAPTION, it) }
            replyStanzaId?.let { intent.putExtra(EXTRA_REPLY_STANZA_ID, it) }
        }
    }

    /**
     * Writes the result that `parseResult` reads back; the two must use the same keys.
     */
    class ResultIntentBuilder(
        private val imageUploadIds: List<FileUploadIdPair>,
        private val caption: String?,
        private val hasReply: Boolean,
    ) {
        fun build(): Intent = Intent()
            .putParcelableArrayListExtra(EXTRA_RESULT_UPLOAD_IDS, ArrayList(imageUploadIds))
            .putExtra(EXTRA_RESULT_CAPTION, caption)
            .putExtra(EXTRA_RESULT_HAS_REPLY, hasReply)
    }

    /**
     * What `parseResult` makes of a result `Intent`.
     */
    data class Result(
        val fileUploadIds: List<FileUploadIdPair>,
        val caption: String?,
        val hasReply: Boolean,
    )

    companion object {
        /**
         * Input and result both use the key "caption". They never clash, because they go into
         * different intents.
         */
        private const val EXTRA_CHAT_ID = "chat_id"
        private const val EXTRA_MEDIA_URLS = "media_urls"
        private const val EXTRA_CAPTION = "caption"
        private const val EXTRA_REPLY_STANZA_ID = "reply_stanza_id"

        private const val EXTRA_RESULT_UPLOAD_IDS = "upload_ids"
        private const val EXTRA_RESULT_CAPTION = "caption"
        private const val EXTRA_RESULT_HAS_REPLY = "has_reply"

        /**
         * A result without upload ids gives an empty list, without a caption gives null, and
         * without the reply flag gives false.
         */
        @Suppress("DEPRECATION")
        fun parseResult(data: Intent): Result = Result(
            fileUploadIds = data.getParcelableArrayListExtra<FileUploadIdPair>(EXTRA_RESULT_UPLOAD_IDS).orEmpty(),
            caption = data.getStringExtra(EXTRA_RESULT_CAPTION),
            hasReply = data.getBooleanExtra(EXTRA_RESULT_HAS_REPLY, false),
        )
    }
}
