package ch.beekeeper.sdk.ui.activities

import android.os.Bundle
import ch.beekeeper.sdk.ui.fragments.UserSelectorFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Picks a colleague (e.g. to mention in a post or comment, or as a profile field's value); the
 * result carries the user's username, display name and profile and the search that was typed
 * ([UserSelectorFragment]'s RESULT_ extras).
 */
class UserSelectorActivity : BaseFragmentActivity<UserSelectorFragment>() {

    private val screenTitle by bindExtra(EXTRA_TITLE, "")
    private val search by bindOptionalExtra<String>(EXTRA_SEARCH)
    private val selectedUserId by bindOptionalExtra<String>(EXTRA_SELECTED_USER_ID)

    override val hasCrossHomeIcon: Boolean = true

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (screenTitle.isNotEmpty()) title = screenTitle
    }

    override fun buildFragment(): UserSelectorFragment =
        UserSelectorFragment.Builder().search(search).selectedUserId(selectedUserId).build()

    class IntentBuilder : ActivityIntentBuilder(UserSelectorActivity::class.java) {

        fun title(title: String) = apply { intent.putExtra(EXTRA_TITLE, title) }

        /**
         * The search the list starts with (what was typed after "@").
         */
        fun search(search: String?) = apply { intent.putExtra(EXTRA_SEARCH, search) }

        /**
         * The user currently chosen (e.g. as a profile field's value); empty for none.
         */
        fun selectedUserId(userId: String) = apply { intent.putExtra(EXTRA_SELECTED_USER_ID, userId) }
    }

    companion object {
        private const val EXTRA_TITLE = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.title"
        private const val EXTRA_SEARCH = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.searchQuery"
        private const val EXTRA_SELECTED_USER_ID = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.selectedUserId"
    }
}
