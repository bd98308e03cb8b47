package ch.beekeeper.sdk.core.domains.config.mappers

import ch.beekeeper.sdk.core.domains.config.dbmodels.ChannelCredentialsRealmModel
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfigRealmModel
import ch.beekeeper.sdk.core.domains.config.dto.XMPPConfigDTO
import ch.beekeeper.sdk.core.domains.config.models.ChannelCredentials
import ch.beekeeper.sdk.core.domains.config.models.XMPPConfig

internal fun ChannelCredentialsRealmModel.toDomainModel(): ChannelCredentials =
    ChannelCredentials(channelName = channelName, encodedKey = encodedKey)

internal fun ChannelCredentials.toDbModel(): ChannelCredentialsRealmModel =
    ChannelCredentialsRealmModel(channelName = channelName, encodedKey = encodedKey)

internal fun XMPPConfigRealmModel.toDomainModel(): XMPPConfig =
    XMPPConfig(host, port, xmppDomain, username, secret, jidPattern, mucLightJidPattern)

internal fun XMPPConfigDTO.toDomainModel(): XMPPConfig =
    XMPPConfig(host, port, xmppDomain, username, secret, jidPattern, mucLightJidPattern)

internal fun XMPPConfig.toDbModel(): XMPPConfigRealmModel =
    XMPPConfigRealmModel(host, port, xmppDomain, username, secret, jidPattern, mucLightJidPattern)
