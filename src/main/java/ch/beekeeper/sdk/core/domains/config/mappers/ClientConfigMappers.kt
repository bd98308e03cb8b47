package ch.beekeeper.sdk.core.domains.config.mappers

import ch.beekeeper.clients.shared.sdk.components.config.models.ClientConfig
import ch.beekeeper.clients.shared.sdk.components.config.models.Credentials
import ch.beekeeper.clients.shared.sdk.components.config.models.CurrentUser
import ch.beekeeper.clients.shared.sdk.components.config.models.FeatureFlags
import ch.beekeeper.clients.shared.sdk.components.config.models.General
import ch.beekeeper.clients.shared.sdk.components.config.models.TenantConfig
import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfigRealmModel
import ch.beekeeper.sdk.core.domains.config.dto.ClientConfigDTO
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig as DomainClientConfig
import ch.beekeeper.sdk.core.utils.FeatureFlags as AppFeatureFlags

/**
 * Returned when no current user can be derived: an empty, non-admin user with an empty id and no
 * avatar, the feature flag false, and no support email or call credentials.
 */
private val fallbackConfig: ClientConfig =
    ClientConfig(CurrentUser("", false, "", null), TenantConfig(FeatureFlags(false), General(null), Credentials(null, null)))

internal fun ClientConfigRealmModel.toDomainModel(): DomainClientConfig =
    DomainClientConfig(
        user = user?.toDomainModel(),
        channelCredentials = channelCredentials?.toDomainModel(),
        xmppConfig = xmppConfig?.toDomainModel(),
        tenant = tenant,
        userTrackingPropertiesFromAPI = userTrackingProperties
    )

internal fun ClientConfigDTO.toDomainModel(): DomainClientConfig =
    DomainClientConfig(
        user = user?.toDomainModel(),
        channelCredentials = channelCredentials?.toDomainModel(),
        xmppConfig = xmppConfig?.toDomainModel(),
        tenant = tenant,
        userTrackingPropertiesFromAPI = userTrackingPropertiesFromAPI
    )

internal fun DomainClientConfig.toDbModel(): ClientConfigRealmModel =
    ClientConfigRealmModel(
        user = user?.toDbModel(),
        channelCredentials = channelCredentials?.toDbModel(),
        xmppConfig = xmppConfig?.toDbModel(),
        tenant = tenant,
        userTrackingProperties = userTrackingPropertiesFromAPI
    )

/**
 * A null config, or one without a user, yields fallbackConfig, so tenant data is read only once a
 * user exists. Each tenant lookup is null-safe, so a missing tenant config, integrations or call
 * section just leaves that field null.
 */
fun DomainClientConfig?.toSharedModel(featureFlags: AppFeatureFlags): ClientConfig {
    val currentUser = this?.user?.toCurrentUser() ?: return fallbackConfig
    return ClientConfig(
        currentUser,
        TenantConfig(
            featureFlags = toSharedFeatureFlags(featureFlags),
            general = General(this.tenantConfig?.general?.supportEmail),
            credentials = Credentials(
                apiKeyStreamIO = tenantConfig?.integrations?.videoAudioCalls?.apiKey,
                tokenStreamIO = tenantConfig?.integrations?.videoAudioCalls?.token,
            ),
        )
    )
}
