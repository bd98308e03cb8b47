/*
 * Builds a form of custom profile fields from InviteUserWrapper, checks the required ones when the
 * confirm menu item is pressed, and sends the invitation through UserController. The field views
 * are added in the order of inviteUserWrapper.customFields, and sendInvitation pairs them back by
 * that position, so the two lists must stay aligned. On success the Listener gets the invited
 * e-mail, and errorHandler reports any failure.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.ProfileFieldView
import ch.beekeeper.sdk.ui.utils.InviteUserWrapper
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import io.reactivex.android.schedulers.AndroidSchedulers
import kotterknife.bindView

/**
 * The form to invite a colleague: e-mail, first and last name and whether they become an admin.
 * Sending creates and invites the user; the screen then shows [InviteUserSuccessFragment].
 */
class InviteUserFragment : BaseFragment() {

    override val layoutResource: Int = R.layout.invite_user_fragment

    private val fieldsContainer: ViewGroup by bindView(R.id.invite_user_fields)

    /**
     * Owned by destroyer, so it lives until onDestroy rather than only as long as the view.
     */
    private val userController by lazy { destroyer.own(UserController(requireContext())) }

    private val inviteUserWrapper by lazy { InviteUserWrapper(requireContext()) }

    /**
     * Set by the host screen; while it is null, a successful invite only hides the loading view.
     */
    var listener: Listener? = null

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_invite_user)
        // Adds one view per custom field, in field order; a recreated view fills its new container
        // again.
        inviteUserWrapper.customFields.forEach { field ->
            fieldsContainer.addView(ProfileFieldView(requireContext()).apply { setField(field, true) })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.toolbar_confirm_button)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item, such as up navigation, goes to the default handling.
        if (item.itemId != R.id.menubtn_confirm_action) return super.onOptionsItemSelected(item)
        sendInvitation()
        return true
    }

    /**
     * Reads the field views back from the container by index and skips any child that is not a
     * ProfileFieldView.
     */
    private val fieldViews: List<ProfileFieldView>
        get() = (0 until fieldsContainer.childCount).mapNotNull { fieldsContainer.getChildAt(it) as? ProfileFieldView }

    private fun sendInvitation() {
        // Values are committed before the check, which reads field.valueAsText rather than the
        // views.
        fieldViews.forEach { it.commitValue() }
        // zip pairs views and fields by position and stops at the shorter list. With three fields
        // where only the second is required and blank, missingRequired holds just that pair.
        val missingRequired = fieldViews.zip(inviteUserWrapper.customFields)
            .filter { (_, field) -> field.isRequired && field.valueAsText.isNullOrBlank() }
        // All warnings are cleared on every attempt, so a field filled since the last try loses
        // its warning.
        fieldViews.forEach { it.hideRequiredWarning() }
        if (missingRequired.isNotEmpty()) {
            missingRequired.forEach { (view, _) -> view.showRequiredWarning() }
            return
        }

        hideSoftKeyboard()
        showLoading()
        // Results arrive on the main thread, and the subscription is owned by destroyer, so it
        // outlives the view.
        userController.inviteUser(inviteUserWrapper.user)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoading()
                listener?.onUserInvited(inviteUserWrapper.user.email.orEmpty())
            }, { error ->
                hideLoading()
                logException(error)
                errorHandler.handleActionError(error, R.string.error_invite_user_failed)
            })
            .ownedBy(destroyer)
    }

    interface Listener {
        fun onUserInvited(email: String)
    }

    class Builder : FragmentBuilder<InviteUserFragment> {
        override fun build() = InviteUserFragment()
    }
}
