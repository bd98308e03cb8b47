/*
 * Shows a profile-valued field either as a Compose profile card or, when no profile is set,
 * through the base FieldWrapper's text views. In view mode the base view is built first and the
 * card is then appended to the same parent. In edit mode the card takes the place of the base
 * editor, which is built only when no profile is set. Taps on the card, the read-only text value
 * and the wrapper all end in the optional onFieldClick callback.
 */
package ch.beekeeper.sdk.ui.utils.fields

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.composable.modern.profile.ProfileCardRow
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

internal class ProfileFieldWrapper(
    context: Context,
    colors: BeekeeperColors,
    private val onFieldClick: (() -> Unit)? = null,
) : FieldWrapper(context, colors) {

    private var composeView: ComposeView? = null

    override fun setupViewForViewing(parent: ViewGroup) {
        super.setupViewForViewing(parent)
        if (profileField.valueAsProfile != null) {
            showProfileCard(parent)
        }
        // Turns off automatic link detection so the value text is not turned into tappable links;
        // the !! throws if the base setup left textValueView null.
        textValueView!!.autoLinkMask = 0
    }

    private fun showProfileCard(parent: ViewGroup) {
        // The card view is kept in composeView so removeProfileCard can later detach it from
        // whatever parent it ended up in.
        composeView = ComposeView(context).apply {
            id = View.generateViewId()

            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setContent {
                // A suspended profile is drawn in the disabled text colour; any other profile, or
                // none, uses the link colour.
                val textColor = if (profileField.valueAsProfile?.isSuspended() == true) LocalBeekeeperSemanticColors.current.textDisabled else LocalBeekeeperSemanticColors.current.textLink

                ProfileCardRow(
                    modifier = Modifier
                        .padding(top = MaterialDimensions.standard4)
                        .height(MaterialDimensions.standard24)
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                            onFieldClick?.invoke()
                        },
                    title = compositeDisplayName,
                    isProfileHidden = profileField.valueAsProfile?.isSuspended() ?: false,
                    isUserDeleted = profileField.valueAsProfile?.isDeleted() ?: false,
                    imageUrl = profileField.valueAsProfile?.avatarUrl.toString(),
                    textColor = textColor,
                    iconSize = MaterialDimensions.standard24,
                )
            }
        }
        parent.addView(composeView)
    }

    private fun removeProfileCard() {
        val profileCard = composeView
        if (profileCard != null) {
            val parent = profileCard.parent as? ViewGroup
            parent?.removeView(profileCard)
        }
    }

    /**
     * Yields the card title: for a suspended user the suspended-name pattern is filled with the
     * display name and the suspended subtitle, for others the plain display name, and an empty
     * text when there is no profile or no display name.
     */
    private val compositeDisplayName: Localizable
        get() {
            return profileField.valueAsProfile?.displayName?.let {
                if (profileField.valueAsProfile?.isSuspended() == true) {
                    StringResLocalizable(R.string.suspended_user_name_pattern, it, StringResLocalizable(R.string.suspended_user_subtitle))
                } else {
                    it.toLocalizable()
                }
            } ?: "".toLocalizable()
        }

    override fun setupViewForEditing(parent: ViewGroup) {
        if (profileField.valueAsProfile != null) {
            showProfileCard(parent)
        } else {
            // Detaches a card left over from an earlier profile value before the base editor is
            // built.
            removeProfileCard()
            super.setupViewForEditing(parent)
        }
    }

    /**
     * Leaves the value text non-selectable and non-focusable, so it cannot be typed into; a tap on
     * it is forwarded to onFieldClick instead.
     */
    override fun showValueForEditing() {
        textValueView?.let {
            it.setTextIsSelectable(false)
            it.isFocusable = false
            it.setOnClickListener { onFieldClick?.invoke() }
        }
    }

    override fun onClick() {
        // The base click handling runs before the callback.
        super.onClick()
        onFieldClick?.invoke()
    }
}
