/*
 * Builds the configuration for a bottom sheet with two options, non-SSO login and cancel, and the
 * listener that reacts to it. Each option's id comes from ButtonType, so a click handler can turn
 * the clicked option back into a ButtonType with fromId.
 */
package ch.beekeeper.sdk.ui.authentication.dialog

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.DialogManager
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.OptionsBottomSheetDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

internal object NonSSOLoginDialogConfig {

    const val DIALOG_ID = "non_sso_login_dialog"

    fun create(): DialogConfig {
        return OptionsBottomSheetDialogConfig(
            id = DIALOG_ID,
            items = listOf(
                OptionsBottomSheetDialogConfig.Option(
                    id = ButtonType.NON_SSO_LOGIN.id,
                    title = StringResLocalizable(R.string.btn_non_sso_login),
                    iconRes = R.drawable.ic_login
                ),
                OptionsBottomSheetDialogConfig.Option(
                    id = ButtonType.CANCEL.id,
                    title = StringResLocalizable(R.string.btn_cancel),
                    iconRes = R.drawable.ic_close
                ),
            ),
        )
    }

    /**
     * onItemClicked defaults to a no-op, so a caller that leaves it out gets a listener whose
     * click callback does nothing.
     */
    fun getActionListener(
        dialogManager: DialogManager,
        onItemClicked: (OptionsBottomSheetDialogConfig.Option) -> Unit = {}
    ): WithDialog {
        return OptionsBottomSheetDialogConfig.ActionListener(
            dialogManager = dialogManager,
            onItemClicked = onItemClicked
        )
    }

    enum class ButtonType(val id: String) {
        NON_SSO_LOGIN("non_sso_login"),
        CANCEL("cancel");

        companion object {
            /**
             * Returns null for any id that matches no constant; for example, "cancel" gives CANCEL
             * and "login" gives null.
             */
            fun fromId(id: String): ButtonType? {
                return values().find { it.id == id }
            }
        }
    }
}
