/*
 * Shows the QR onboarding screen for one user. IntentBuilder writes the user id into the intent,
 * bindExtra reads it back under the same key, and buildFragment hands it to the fragment's
 * builder.
 */
package ch.beekeeper.sdk.ui.activities

import ch.beekeeper.sdk.ui.fragments.QrOnboardingFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Shows an admin the QR code a colleague can log in with ([QrOnboardingFragment]).
 */
internal class QrOnboardingActivity : BaseFragmentActivity<QrOnboardingFragment>() {

    /**
     * Read from the intent under EXTRA_USER_ID. The key is private, so IntentBuilder is the way a
     * caller outside this class supplies it.
     */
    private val userId by bindExtra<String>(EXTRA_USER_ID)

    override val hasCrossHomeIcon: Boolean = true

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): QrOnboardingFragment = QrOnboardingFragment.Builder(userId).build()

    class IntentBuilder(userId: String) : ActivityIntentBuilder(QrOnboardingActivity::class.java) {
        init {
            intent.putExtra(EXTRA_USER_ID, userId)
        }
    }

    companion object {
        private const val EXTRA_USER_ID = "ch.beekeeper.sdk.ui.activities.QrOnboardingActivity.userId"
    }
}
