/*
 * Supplies the platform AccountManager for the Context this class is injected with, once per
 * CoreScope.
 */
package ch.beekeeper.sdk.core.utils

import android.accounts.AccountManager
import android.content.Context
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import javax.inject.Inject

@CoreScope
class AccountManagerProvider @Inject constructor(
    private val context: Context
) {
    fun provide(): AccountManager = AccountManager.get(context)
}
