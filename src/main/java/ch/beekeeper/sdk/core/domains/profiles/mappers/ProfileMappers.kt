/*
 * Maps a simple user between its API, stored and domain forms. A missing short name or first name
 * is stored as an empty string. The domain Profile takes the raw avatar string as avatarUrl and
 * has no short name or first name.
 */
package ch.beekeeper.sdk.core.domains.profiles.mappers

import ch.beekeeper.clients.shared.sdk.components.profiles.models.Profile
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dto.SimpleProfileDTO

fun SimpleProfileDTO.toRealmModel(): SimpleProfileRealmModel =
    SimpleProfileRealmModel(
        userId = id,
        displayName = displayName,
        displayNameShort = displayNameShort.orEmpty(),
        displayNameExtension = displayNameExtension,
        firstname = firstname.orEmpty(),
        avatar = avatar,
        suspended = suspended,
    )

fun SimpleProfileRealmModel.toDomainModel(): Profile =
    Profile(
        id = userId,
        avatarUrl = avatar,
        displayName = displayName,
        displayNameExtension = displayNameExtension,
        isSuspended = suspended,
        isDeleted = deleted,
    )

fun List<SimpleProfileRealmModel>.toDomainModels(): List<Profile> = map { it.toDomainModel() }
