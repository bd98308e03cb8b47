/*
 * Runs the invitation flow in a single fragment container: the form that the base class builds
 * first and, after a successful invitation, a confirmation that replaces it, whose "invite
 * another" action puts a fresh form back. The activity listens to whichever of the two fragments
 * is shown. The listener is a plain field on the fragment, so it is attached again after creation,
 * which also covers a recreated screen, and after every swap.
 */
package ch.beekeeper.sdk.ui.activities

import android.os.Bundle
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.InviteUserFragment
import ch.beekeeper.sdk.ui.fragments.InviteUserSuccessFragment
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Invites a colleague to the tenant: the invitation form, then its confirmation, from which
 * another colleague can be invited.
 */
class InviteUserActivity : BaseFragmentActivity<BaseFragment>(), InviteUserFragment.Listener, InviteUserSuccessFragment.Listener {

    override val hasCrossHomeIcon: Boolean = true

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.SlideInBottom

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the fragment already in the container at that point is the
        // one that gets this activity as its listener.
        attachListeners()
    }

    override fun buildFragment(): BaseFragment = InviteUserFragment.Builder().build()

    /**
     * The invited address goes to the confirmation, which shows it.
     */
    override fun onUserInvited(email: String) {
        showFragment(InviteUserSuccessFragment.Builder(email).build())
    }

    override fun onInviteAnotherUser() {
        showFragment(InviteUserFragment.Builder().build())
    }

    private fun showFragment(fragment: BaseFragment) {
        // commitNow puts the new fragment into the container at once, so attachListeners can find
        // it by id on the next line; with a plain commit the lookup could still return the old
        // fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, FRAGMENT_TAG)
            .commitNow()
        attachListeners()
    }

    private fun attachListeners() {
        // Any other fragment in the container, or an empty one, gets no listener.
        when (val shown = supportFragmentManager.findFragmentById(R.id.fragment_container)) {
            is InviteUserFragment -> shown.listener = this
            is InviteUserSuccessFragment -> shown.listener = this
        }
    }

    class IntentBuilder : ActivityIntentBuilder(InviteUserActivity::class.java)

    companion object {
        private const val FRAGMENT_TAG = "ch.beekeeper.sdk.ui.activities.InviteUserActivity.fragment"
    }
}
