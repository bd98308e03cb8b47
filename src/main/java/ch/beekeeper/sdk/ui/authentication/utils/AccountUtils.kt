package ch.beekeeper.sdk.ui.authentication.utils

import android.accounts.Account
import android.content.Context
import ch.beekeeper.sdk.core.authentication.BeekeeperAuthentication
import ch.beekeeper.sdk.core.authentication.model.AccountName

/**
 * True for an account that this app stored itself: it has the app's account type and a name of the
 * form domainName#userId. Accounts of other apps, or left over under another name, are skipped.
 */
fun Account.isValidBeekeeperAccount(context: Context): Boolean =
    type == BeekeeperAuthentication.getAccountType(context) && AccountName.isValid(name)
