package ch.beekeeper.sdk.ui.pushnotifications.usecases

import ch.beekeeper.sdk.ui.domains.account.models.Account

import javax.inject.Inject

/**
 * The small text of a notification that says which account it is for. It is shown only when
 * more than one account is signed in: the account's tenant, else its user's name.
 */
class GetNotificationSubTextUseCase @Inject constructor() {

    internal operator fun invoke(account: Account, signedInAccounts: Int): String? {
        if (signedInAccounts < 2) return null
        return account.tenantName?.takeIf { it.isNotBlank() }
            ?: account.displayName?.takeIf { it.isNotBlank() }
    }
}
