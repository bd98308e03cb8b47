package ch.beekeeper.sdk.ui.domains.account.uimodels

import androidx.compose.runtime.Immutable

import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * One of the accounts signed in on the device. [isSelected] marks the current one;
 * [hasNotifications] shows a dot for unread notifications.
 */
@Immutable
data class LoggedInAccountUIModel(
    val accountName: AccountName,
    val tenantName: String,
    val userName: Localizable,
    val isSelected: Boolean,
    val hasNotifications: Boolean = false,
) {
    val id: String
        get() = accountName.toString()

    val shouldShowNotificationsDot: Boolean
        get() = hasNotifications
}
