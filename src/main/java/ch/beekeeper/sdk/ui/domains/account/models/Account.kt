/*
 * One account's names and last login time stamp, which defaults to 0.
 */
package ch.beekeeper.sdk.ui.domains.account.models

import ch.beekeeper.sdk.core.authentication.model.AccountName

data class Account(
    val displayName: String?,
    val tenantName: String?,
    val accountName: AccountName,
    val lastLoggedInTimeStamp: Long = 0L
)
