/*
 * Hosts the picker for adding a chat member. A caller launches it with IntentBuilder, whose list
 * of disabled user ids travels as a string-array extra and is passed on to the fragment. The
 * chosen user returns in an intent built by ResultIntentBuilder under EXTRA_SELECTED_USER_ID.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import android.content.Intent
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityTransitionType
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra

class AddChatMemberActivity : BaseFragmentActivity<AddChatMemberFragment>() {

    /**
     * Falls back to an empty array when the launching intent lacks the extra, so no user is
     * disabled.
     */
    private val disabledUserIds: Array<String> by bindExtra(EXTRA_DISABLED_USER_IDS, emptyArray<String>())

    override fun inject() {
        provideChatActivitySubcomponent(this).inject(this@AddChatMemberActivity)
    }

    override fun buildFragment() = AddChatMemberFragment.Builder(disabledUserIds).build()

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.SlideInBottom

    override val retainFragment = false

    class IntentBuilder(disableUserIds: List<String>) : ActivityIntentBuilder(AddChatMemberActivity::class.java) {
        init {
            intent.putExtra(EXTRA_DISABLED_USER_IDS, disableUserIds.toTypedArray())
        }
    }

    /**
     * The result intent carries only the user id, so readers must use the public
     * EXTRA_SELECTED_USER_ID key to get it back.
     */
    class ResultIntentBuilder(private val selectedUserId: String) {
        fun build() = Intent().apply {
            putExtra(EXTRA_SELECTED_USER_ID, selectedUserId)
        }
    }

    companion object {
        const val EXTRA_SELECTED_USER_ID = "selected_user_id"

        private const val EXTRA_DISABLED_USER_IDS = "disabled_user_ids"
    }
}
