package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context

import ch.beekeeper.sdk.ui.domains.account.models.Account

/**
 * An account's channels are grouped under the account's user id, so a group can be matched to
 * its account when accounts are removed (see
 * [PushNotificationChannels.removeAccountChannelsForNotListedUsers]).
 */
internal fun getChannelGroupId(account: Account): String = account.accountName.userId

/**
 * The name the system settings show for an account's channels: its tenant, else the user's name,
 * else its domain.
 */
internal fun Account.channelGroupName(context: Context): String =
    tenantName?.takeIf { it.isNotBlank() }
        ?: displayName?.takeIf { it.isNotBlank() }
        ?: accountName.domainName
