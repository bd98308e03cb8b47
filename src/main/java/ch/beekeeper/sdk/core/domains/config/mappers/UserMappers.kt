/*
 * Maps the user between its Realm row, its API transfer object and the domain User, and reduces a
 * User to the shared SDK's CurrentUser. The three full mappers pass all fourteen fields by
 * position in the same order, so adding or reordering a field means editing each constructor call
 * together.
 */
package ch.beekeeper.sdk.core.domains.config.mappers

import ch.beekeeper.clients.shared.sdk.components.config.models.CurrentUser
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.domains.config.dto.UserDTO
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileFieldRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dto.ProfileFieldDTO
import ch.beekeeper.sdk.core.domains.profiles.toDbModel
import ch.beekeeper.sdk.core.domains.profiles.toDomainModel
import ch.beekeeper.sdk.core.utils.extensions.toRealmListOfString

import io.realm.RealmList

/**
 * Realm lists become plain Kotlin lists via toList, and each custom field goes through the
 * profiles domain mapper.
 */
internal fun UserRealmModel.toDomainModel(): User =
    User(
        id,
        email,
        mobile,
        displayName,
        displayNameExtension,
        role,
        roles.toList(),
        avatar,
        customFields.toList().map(ProfileFieldRealmModel::toDomainModel),
        firstLogin,
        lastLogin,
        firstname,
        lastname,
        username
    )

internal fun UserDTO.toDomainModel(): User =
    User(
        id,
        email,
        mobile,
        displayName,
        displayNameExtension,
        role,
        roles,
        avatar,
        customFields.map(ProfileFieldDTO::toDomainModel),
        firstLogin,
        lastLogin,
        firstname,
        lastname,
        username
    )

/**
 * Custom fields are converted one by one and spread into a new RealmList; roles use the
 * toRealmListOfString helper.
 */
internal fun User.toDbModel(): UserRealmModel =
    UserRealmModel(
        id,
        email,
        mobile,
        displayName,
        displayNameExtension,
        role,
        roles.toRealmListOfString(),
        avatar,
        RealmList(*customFields.map { it.toDbModel() }.toTypedArray()),
        firstLogin,
        lastLogin,
        firstname,
        lastname,
        username
    )

/**
 * Keeps only display name, admin flag, id and avatar.
 */
internal fun User.toCurrentUser(): CurrentUser =
    CurrentUser(displayName, this.isGlobalAdmin, id, avatar)
