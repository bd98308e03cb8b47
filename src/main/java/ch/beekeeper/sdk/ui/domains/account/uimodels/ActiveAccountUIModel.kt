package ch.beekeeper.sdk.ui.domains.account.uimodels

import androidx.compose.runtime.Immutable

/**
 * The signed-in account at the top of the account page.
 */
@Immutable
data class ActiveAccountUIModel(
    val displayName: String = "",
    val tenantName: String = "",
    val avatarUrl: String? = null,
)
