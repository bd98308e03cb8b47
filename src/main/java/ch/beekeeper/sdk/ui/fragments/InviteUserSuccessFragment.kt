/*
 * Confirms a sent invitation by naming the invited address, which is read from the fragment
 * arguments. Builder puts the e-mail into a Bundle under ARG_EMAIL, and build hands that Bundle to
 * the new fragment; email reads it back through the same key. The "invite another" button is
 * passed to the Listener set by the host, and the done button closes the hosting screen.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.Illustration
import ch.beekeeper.sdk.ui.customviews.ThemedButton
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import kotterknife.bindView

/**
 * Confirms that the invitation went out to [ARG_EMAIL]; the user can invite another colleague or
 * close the screen.
 */
class InviteUserSuccessFragment : BaseFragment() {

    override val layoutResource: Int = R.layout.invite_user_success_fragment

    /**
     * Falls back to "" when the fragment was created without Builder's arguments.
     */
    private val email: String by bindArgument(ARG_EMAIL, "")

    private val illustration: Illustration by bindView(R.id.invite_user_success_illustration)
    private val inviteAnotherButton: TextView by bindView(R.id.invite_another_user_button)
    private val doneButton: ThemedButton by bindView(R.id.invite_user_done_button)

    var listener: Listener? = null

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_invite_user)
        illustration.setIconWithColor(R.drawable.illustration_invite_user_success)
        illustration.setTitle(R.string.title_invite_user_success)
        illustration.setSubtitle(getString(R.string.message_invite_user_success, email))
        // Does nothing while no listener is set.
        inviteAnotherButton.setOnClickListener { listener?.onInviteAnotherUser() }
        doneButton.setOnClickListener { finish() }
    }

    interface Listener {
        fun onInviteAnotherUser()
    }

    class Builder(email: String) : FragmentBuilder<InviteUserSuccessFragment> {
        /**
         * The Bundle is made once per Builder, so every fragment built from the same Builder gets
         * this one instance as its arguments.
         */
        private val arguments = Bundle().apply { putString(ARG_EMAIL, email) }

        override fun build() = InviteUserSuccessFragment().apply { arguments = this@Builder.arguments }
    }

    companion object {
        private const val ARG_EMAIL = "email"
    }
}
