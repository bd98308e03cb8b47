/*
 * Shows the user directory fragment in an activity that slides in from the bottom. A caller can
 * set a starting search query through IntentBuilder. The activity reads that query back from the
 * intent extras and passes it to the fragment builder.
 */
package ch.beekeeper.sdk.ui.domains.profiles

import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityTransitionType
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

class UserDirectoryActivity : BaseFragmentActivity<UserDirectoryFragment>() {

    class IntentBuilder : ActivityIntentBuilder(UserDirectoryActivity::class.java) {

        fun initialSearch(query: String) = apply {
            intent.putExtra(EXTRA_INITIAL_SEARCH, query)
        }
    }

    /**
     * Uses an empty query when the caller never set the extra.
     */
    private val query by bindExtra(EXTRA_INITIAL_SEARCH, "")

    override fun buildFragment() = UserDirectoryFragment.Builder()
        .initialSearch(query)
        .build()

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.SlideInBottom

    companion object {
        /**
         * The same key both writes the extra in IntentBuilder and reads it in the bindExtra
         * delegate.
         */
        private const val EXTRA_INITIAL_SEARCH = "ch.beekeeper.sdk.ui.domains.profiles.UserDirectoryActivity.initialSearch"
    }

}
