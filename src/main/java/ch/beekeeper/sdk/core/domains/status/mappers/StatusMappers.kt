/*
 * Converts status data between Realm database models, domain models and DTOs through paired
 * extension functions. Each status mapper hands its nested update and announcement to the sibling
 * mapper of the same direction. The ?. call keeps an absent part null. DTO data reaches the domain
 * model only by way of the Realm model.
 */
package ch.beekeeper.sdk.core.domains.status.mappers

import ch.beekeeper.sdk.core.domains.status.dbmodels.AnnouncementRealmModel
import ch.beekeeper.sdk.core.domains.status.dbmodels.StatusRealmModel
import ch.beekeeper.sdk.core.domains.status.dbmodels.UpdateRealmModel
import ch.beekeeper.sdk.core.domains.status.dtos.AnnouncementDTO
import ch.beekeeper.sdk.core.domains.status.dtos.StatusDTO
import ch.beekeeper.sdk.core.domains.status.dtos.UpdateDTO
import ch.beekeeper.sdk.core.domains.status.models.AppUpdate
import ch.beekeeper.sdk.core.domains.status.models.ApplicationStatus
import ch.beekeeper.sdk.core.domains.status.models.InAppAnnouncement

/**
 * Arguments are positional, and id, notifications and unreadMessages are all Int, so reordering
 * the constructor parameters would swap values without a compile error.
 */
internal fun StatusRealmModel.toDomainModel() = ApplicationStatus(
    id,
    notifications,
    unreadMessages,
    update?.toDomainModel(),
    announcement?.toDomainModel()
)

internal fun AnnouncementRealmModel.toDomainModel(): InAppAnnouncement =
    InAppAnnouncement(id, isDismissible, url)

internal fun UpdateRealmModel.toDomainModel() =
    AppUpdate(version, url)

internal fun ApplicationStatus.toDbModel(): StatusRealmModel {
    return StatusRealmModel(id, notifications, unreadMessages, update?.toDbModel(), announcement?.toDbModel())
}

internal fun InAppAnnouncement.toDbModel(): AnnouncementRealmModel {
    return AnnouncementRealmModel(id, isDismissible, url)
}

internal fun AppUpdate.toDbModel(): UpdateRealmModel {
    return UpdateRealmModel(version, url)
}

/**
 * Same positional order as the other StatusRealmModel constructions.
 */
internal fun StatusDTO.toRealmModel(): StatusRealmModel =
    StatusRealmModel(id, notifications, unreadMessages, update?.toRealmModel(), announcement?.toRealmModel())

internal fun UpdateDTO.toRealmModel() =
    UpdateRealmModel(version, url)

internal fun AnnouncementDTO.toRealmModel(): AnnouncementRealmModel =
    AnnouncementRealmModel(id, isDismissible, url)

internal fun StatusRealmModel.toDTO() = StatusDTO(
    id,
    notifications,
    unreadMessages,
    update?.toDTO(),
    announcement?.toDTO()
)

internal fun UpdateRealmModel.toDTO() =
    UpdateDTO(version, url)

internal fun AnnouncementRealmModel.toDTO(): AnnouncementDTO =
    AnnouncementDTO(id, isDismissible, url)
