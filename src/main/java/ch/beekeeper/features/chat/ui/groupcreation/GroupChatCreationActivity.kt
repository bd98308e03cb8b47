/*
 * Hosts the group chat creation fragment and forwards one optional launch flag into it.
 * IntentBuilder writes the flag under a private extra key, and the activity reads it back lazily
 * through bindOptionalExtra. ResultIntentBuilder packs the created chat's id into a result intent
 * under the public EXTRA_CHAT_ID key, for the caller to read.
 */
package ch.beekeeper.features.chat.ui.groupcreation

import android.content.Intent

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra

class GroupChatCreationActivity : BaseFragmentActivity<GroupChatCreationFragment>() {

    companion object {
        private const val EXTRA_PREVENT_OPENING_CHAT = "prevent_opening_chat"
        const val EXTRA_CHAT_ID = "chat_id"
    }

    /**
     * Null when the launching intent carried no such extra, which is distinct from an explicit
     * false.
     */
    private val preventOpeningChat: Boolean? by bindOptionalExtra(EXTRA_PREVENT_OPENING_CHAT)

    override val retainFragment: Boolean = false

    override fun inject() = provideChatActivitySubcomponent()
        .inject(this)

    override fun buildFragment(): GroupChatCreationFragment =
        GroupChatCreationFragment.Builder()
            .apply {
                // The flag is passed on only when the extra was present, so otherwise the fragment
                // builder keeps its own default.
                preventOpeningChat?.let { preventOpeningChat(it) }
            }
            .build()

    class IntentBuilder : ActivityIntentBuilder(GroupChatCreationActivity::class.java) {

        fun preventOpeningChat(value: Boolean) = apply {
            intent.putExtra(EXTRA_PREVENT_OPENING_CHAT, value)
        }

    }

    class ResultIntentBuilder(private val chatId: ChatId) {
        fun build(): Intent {
            val intent = Intent()
                .putExtra(EXTRA_CHAT_ID, chatId.toString())
            return intent
        }
    }

}
