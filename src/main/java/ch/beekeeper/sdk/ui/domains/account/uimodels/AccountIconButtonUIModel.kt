/*
 * A sealed set of three fixed entries, each a singleton pairing a localized label with an icon, so
 * a when can match them exhaustively.
 */
package ch.beekeeper.sdk.ui.domains.account.uimodels

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

/**
 * The entries under the signed-in account.
 */
@Immutable
sealed class AccountIconButtonUIModel(
    val label: Localizable,
    @DrawableRes val iconRes: Int,
) {
    /**
     * As a data object, each entry gets equality by type and a readable toString.
     */
    data object CompanyId : AccountIconButtonUIModel(StringResLocalizable(R.string.title_invite_via_company_id), R.drawable.ic_qr_code)

    data object Settings : AccountIconButtonUIModel(StringResLocalizable(R.string.title_settings), R.drawable.ic_settings_on_more)

    data object Logout : AccountIconButtonUIModel(StringResLocalizable(R.string.btn_logout), R.drawable.ic_logout)
}
