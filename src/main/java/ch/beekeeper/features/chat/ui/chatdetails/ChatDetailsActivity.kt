/*
 * Hosts the group chat details screen. `IntentBuilder` stores the group chat id as an extra, and
 * `buildFragment` reads it back to create the fragment.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity

/**
 * The details of a group chat (see [ChatDetailsFragment]).
 */
class ChatDetailsActivity : BaseFragmentActivity<ChatDetailsFragment>() {

    override fun inject() {
        provideChatActivitySubcomponent().inject(this)
    }

    /**
     * A missing extra gives an empty id rather than null.
     */
    override fun buildFragment(): ChatDetailsFragment =
        ChatDetailsFragment.Builder(intent.getStringExtra(EXTRA_GROUP_CHAT_ID).orEmpty()).build()

    override val retainFragment: Boolean = false

    class IntentBuilder(groupChatId: String) : ActivityIntentBuilder(ChatDetailsActivity::class.java) {
        init {
            intent.putExtra(EXTRA_GROUP_CHAT_ID, groupChatId)
        }
    }

    /**
     * The key is private, so `IntentBuilder` is the only way to supply the id.
     */
    private companion object {
        const val EXTRA_GROUP_CHAT_ID = "group_chat_id"
    }
}
