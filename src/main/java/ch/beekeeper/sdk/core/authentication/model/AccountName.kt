/*
 * Parses and formats account names of the form domainName#userId, so `toString` output can be read
 * back by `fromString`.
 */
package ch.beekeeper.sdk.core.authentication.model

import android.accounts.Account

data class AccountName(
    val domainName: String,
    val userId: String
) {

    override fun toString() = "${domainName}${SEPARATOR}${userId}"

    companion object {

        const val SEPARATOR = "#"

        /**
         * Splits on the separator and needs exactly two non-empty parts: "acme#42" gives domain
         * "acme" and user "42", while "acme#", "#42" or "a#b#c" throw IllegalArgumentException.
         */
        fun fromString(accountName: String): AccountName {
            return accountName.split(SEPARATOR).takeIf {
                it.size == 2 && it.all { name -> name.isNotEmpty() }
            }
                ?.let {
                    AccountName(
                        domainName = it[0],
                        userId = it[1]
                    )
                } ?: throw IllegalArgumentException(
                "Account name $accountName is not valid. Format should be domainName${SEPARATOR}userId"
            )
        }

        fun fromAccount(account: Account): AccountName {
            return fromString(account.name)
        }

        fun isValid(accountName: String): Boolean {
            // Turns the parse exception into false, so callers can check a name without try/catch.
            return runCatching { fromString(accountName) }.getOrNull() != null
        }
    }
}
