package ch.beekeeper.features.chat.ui.creation

import android.content.Intent
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityTransitionType
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity

/**
 * Starts a chat: pick a colleague for a one-to-one chat, or go on to create a group chat (see
 * [ChatCreationFragment]). With [IntentBuilder.preventOpeningChat] the new chat is not opened but
 * handed back as the result ([ResultIntentBuilder], read with [getChatId]).
 */
class ChatCreationActivity : BaseFragmentActivity<ChatCreationFragment>() {

    override fun inject() {
        provideChatActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): ChatCreationFragment = ChatCreationFragment.Builder()
        .apply {
            if (intent.hasExtra(EXTRA_PREVENT_OPENING_CHAT)) {
                preventOpeningChat(intent.getBooleanExtra(EXTRA_PREVENT_OPENING_CHAT, false))
            }
        }
        .build()

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.SlideInBottom

    override val retainFragment: Boolean = false

    class IntentBuilder : ActivityIntentBuilder(ChatCreationActivity::class.java) {

        fun preventOpeningChat(value: Boolean): IntentBuilder = apply {
            intent.putExtra(EXTRA_PREVENT_OPENING_CHAT, value)
        }
    }

    class ResultIntentBuilder(private val chatId: ChatId) {
        fun build(): Intent = Intent().putExtra(EXTRA_CHAT_ID, chatId.toString())
    }

    companion object {
        private const val EXTRA_PREVENT_OPENING_CHAT = "prevent_opening_chat"
        private const val EXTRA_CHAT_ID = "chat_id"

        /**
         * The chat created, from the result [data] of this screen.
         */
        fun getChatId(data: Intent?): ChatId? = data?.getStringExtra(EXTRA_CHAT_ID)?.let(ChatId::fromString)
    }
}
