/*
 * Converts the config parts between their stored Realm form, API form and domain form, and derives
 * the shared SDK's flags from the app's flags. Each mapper copies every field one to one, with no
 * defaults, checks or conversions, so a field added to one form has to be added to the others and
 * to these mappers.
 */
package ch.beekeeper.sdk.core.domains.config.mappers

import ch.beekeeper.clients.shared.sdk.components.config.models.FeatureFlags
import ch.beekeeper.sdk.core.domains.config.dbmodels.ChannelCredentialsRealmModel
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfigRealmModel
import ch.beekeeper.sdk.core.domains.config.dto.XMPPConfigDTO
import ch.beekeeper.sdk.core.domains.config.models.ChannelCredentials
import ch.beekeeper.sdk.core.domains.config.models.XMPPConfig
import ch.beekeeper.sdk.core.utils.FeatureFlags as AppFeatureFlags

/**
 * Named arguments, so this works whatever the order of the constructor parameters.
 */
internal fun ChannelCredentialsRealmModel.toDomainModel(): ChannelCredentials =
    ChannelCredentials(channelName = channelName, encodedKey = encodedKey)

/**
 * Builds a new Realm model from the domain values; writing it to the database is up to the caller.
 */
internal fun ChannelCredentials.toDbModel(): ChannelCredentialsRealmModel =
    ChannelCredentialsRealmModel(channelName = channelName, encodedKey = encodedKey)

/**
 * Arguments are passed by position, so this relies on XMPPConfig taking them in the same order;
 * most are Strings, so a reordered constructor would swap values without a compile error.
 */
internal fun XMPPConfigRealmModel.toDomainModel(): XMPPConfig =
    XMPPConfig(host, port, xmppDomain, username, secret, jidPattern, mucLightJidPattern)

/**
 * Also positional, so XMPPConfigDTO and XMPPConfig must list these fields in the same order.
 */
internal fun XMPPConfigDTO.toDomainModel(): XMPPConfig =
    XMPPConfig(host, port, xmppDomain, username, secret, jidPattern, mucLightJidPattern)

/**
 * Positional as well, in the constructor order of XMPPConfigRealmModel shown above.
 */
internal fun XMPPConfig.toDbModel(): XMPPConfigRealmModel =
    XMPPConfigRealmModel(host, port, xmppDomain, username, secret, jidPattern, mucLightJidPattern)

/**
 * The flags the shared SDK reads, taken from the app's feature flags. Freemium (self-service)
 * tenants have no support of their own, so their users contact Beekeeper's support directly.
 */
internal fun toSharedFeatureFlags(featureFlags: AppFeatureFlags): FeatureFlags =
    FeatureFlags(contactBeekeeperSupportEnabled = featureFlags.isFreemium())
