package ch.beekeeper.sdk.core.domains.files.dbmodels

/**
 * The usage type of the shared SDK, under the name the stored chat models use for it.
 */
typealias FileUsageType = ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
