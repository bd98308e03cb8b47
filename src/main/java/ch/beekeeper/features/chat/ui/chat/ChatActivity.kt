/*
 * Shows one chat by hosting a ChatFragment whose settings are rebuilt from intent extras. The
 * nested IntentBuilder writes those extras under the companion's private keys, and the delegated
 * properties read them back lazily. Toolbar title clicks and snackbar requests reach the fragment
 * only while it is operational. Activity results go to the fragment first, and then the activity
 * may close itself.
 */
package ch.beekeeper.features.chat.ui.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.customviews.AvatarToolbar
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra
import ch.beekeeper.sdk.ui.utils.extensions.isOperational

class ChatActivity : BaseFragmentActivity<ChatFragment>() {

    private val chatIdString by bindExtra<String>(EXTRA_CHAT_ID)
    /**
     * Parsed from the string that IntentBuilder.chatId writes with ChatId.toString, so fromString
     * must accept that exact form.
     */
    private val chatId: ChatId by lazy { ChatId.fromString(chatIdString) }
    private val messageStanzaId by bindOptionalExtra<String>(EXTRA_MESSAGE_STANZA_ID)
    private val textToShare by bindOptionalExtra<String>(EXTRA_TEXT_TO_SHARE)
    private val filesToShare by bindOptionalExtra<ArrayList<Uri>>(EXTRA_FILES_TO_SHARE)
    /**
     * Defaults to true when the caller never set the extra.
     */
    private val trackSharing by bindExtra(EXTRA_TRACK_SHARING, true)

    override val hasFixedSizeToolbar: Boolean = true
    override val layoutResource: Int = R.layout.chat_activity
    override val retainFragment: Boolean = false

    override fun inject() {
        provideChatActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tap does nothing while the toolbar is absent or the fragment is null or not
        // operational.
        toolbar?.setTitleClickListener { fragment?.takeIf { it.isOperational() }?.onToolbarClicked() }
    }

    override fun buildFragment(): ChatFragment {
        // Optional setters run only for extras that were supplied, so the fragment's own defaults
        // stand otherwise; trackSharing is always passed because it has a default.
        var builder = ChatFragment.Builder(chatId)
        messageStanzaId?.let { builder = builder.messageStanzaId(it) }
        textToShare?.let { builder = builder.textToShare(it) }
        filesToShare?.let { builder = builder.filesToShare(it) }
        builder = builder.trackSharing(trackSharing)
        return builder.build()
    }

    override fun showSnackbar(message: CharSequence, icon: Int?) {
        // The message is dropped, not queued, when the fragment is missing or not operational.
        fragment?.takeIf { it.isOperational() }?.showSnackbar(message, icon)
    }

    fun setAvatar(avatar: Avatar) {
        (toolbar as? AvatarToolbar)?.setAvatar(avatar, glide)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The send confirmations that the chat's view model starts through this screen answer the chat.
        fragment?.onActivityResult(requestCode, resultCode, data)
        // Finishes only when the result's "close_chat" extra equals this chat's raw id string;
        // null data or a missing extra keeps the chat open.
        if (requestCode == 31) {
            val chatIdToClose = data?.getStringExtra("close_chat")
            if (chatIdToClose == chatIdString) {
                finish()
            }
        }
    }

    override fun updateOfflineIndicator(visible: Boolean) {
        // no-op
    }

    /**
     * Each setter mutates the same intent and returns this builder for chaining; groupChatId and
     * userId wrap the raw id and go through chatId.
     */
    class IntentBuilder : ActivityIntentBuilder(ChatActivity::class.java) {

        fun groupChatId(groupChatId: String): IntentBuilder = chatId(ChatId.GroupChatId(groupChatId))

        fun userId(userId: String): IntentBuilder = chatId(ChatId.UserChatId(userId))

        fun chatId(chatId: ChatId): IntentBuilder = apply {
            intent.putExtra(EXTRA_CHAT_ID, chatId.toString())
        }

        fun messageStanzaId(messageStanzaId: String): IntentBuilder = apply {
            intent.putExtra(EXTRA_MESSAGE_STANZA_ID, messageStanzaId)
        }

        fun textToShare(text: String): IntentBuilder = apply {
            intent.putExtra(EXTRA_TEXT_TO_SHARE, text)
        }

        fun filesToShare(uris: List<Uri>): IntentBuilder = apply {
            // Copied into an ArrayList because putParcelableArrayListExtra accepts only that type.
            intent.putParcelableArrayListExtra(EXTRA_FILES_TO_SHARE, ArrayList(uris))
        }

        fun trackSharing(enabled: Boolean): IntentBuilder = apply {
            intent.putExtra(EXTRA_TRACK_SHARING, enabled)
        }
    }

    companion object {

        private const val EXTRA_CHAT_ID = "chat_id"
        private const val EXTRA_MESSAGE_STANZA_ID = "message_stanza_id"
        private const val EXTRA_TEXT_TO_SHARE = "text_to_share"
        private const val EXTRA_FILES_TO_SHARE = "files_to_share"
        private const val EXTRA_TRACK_SHARING = "track_sharing"
    }
}
