package ch.beekeeper.sdk.ui.domains.account.mappers

import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle
import ch.beekeeper.sdk.ui.domains.account.models.Account

/**
 * The account of this system account, named as its stored credentials name it.
 */
internal fun android.accounts.Account.toDomainAccount(credentialsBundle: CredentialsBundle): Account =
    Account(
        displayName = credentialsBundle.userDisplayName,
        tenantName = credentialsBundle.tenantName,
        accountName = AccountName.fromAccount(this),
        lastLoggedInTimeStamp = credentialsBundle.lastLoggedInTimestamp ?: 0L,
    )
