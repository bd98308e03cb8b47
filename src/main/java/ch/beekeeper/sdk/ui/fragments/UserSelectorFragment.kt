package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

/**
 * Lets the user pick a colleague, e.g. to mention them. The list is searchable and starts with
 * the search the user typed after "@"; the picked user comes back as the screen's result.
 */
class UserSelectorFragment : BaseProfilesFragment() {

    override val isSearchable: Boolean = true

    override val isCurrentUserExcluded: Boolean = true

    private val initialSearch: String? by bindOptionalArgument(ARG_INITIAL_SEARCH)

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onUserClicked(user: ProfileRealmModel) {
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(RESULT_USERNAME, user.username)
                .putExtra(RESULT_DISPLAY_NAME, user.displayName)
                .putExtra(RESULT_SEARCH, initialSearch),
        )
        finish()
    }

    class Builder : FragmentBuilder<UserSelectorFragment> {
        private val arguments = Bundle()

        fun search(search: String?) = apply { arguments.putString(ARG_INITIAL_SEARCH, search) }

        override fun build() = UserSelectorFragment().apply { arguments = this@Builder.arguments }
    }

    companion object {
        const val RESULT_USERNAME = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.username"
        const val RESULT_DISPLAY_NAME = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.display_name"
        const val RESULT_SEARCH = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.search"
    }
}
