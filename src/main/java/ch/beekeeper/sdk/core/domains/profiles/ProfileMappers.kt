/*
 * Converts profile data between forms. A stored profile becomes the smaller
 * SimpleProfileRealmModel. Stored and API custom fields become the ProfileField domain model, and
 * domain fields become stored fields again. Short names and first names are kept as empty strings
 * in the simple profile and become null again in the DTO form.
 */
package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.DropdownOptionRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileFieldRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dto.ProfileFieldDTO
import ch.beekeeper.sdk.core.domains.profiles.dto.SimpleProfileDTO
import ch.beekeeper.sdk.core.domains.profiles.mappers.toRealmModel
import ch.beekeeper.sdk.core.domains.profiles.models.ProfileField
import ch.beekeeper.sdk.core.utils.gson.GsonUtil

import io.realm.RealmList

// Simple profiles

fun ProfileRealmModel.toSimpleProfile(): SimpleProfileRealmModel =
    SimpleProfileRealmModel(
        userId = userId,
        displayName = displayName,
        displayNameShort = displayNameShort.orEmpty(),
        displayNameExtension = displayNameExtension,
        firstname = firstname.orEmpty(),
        avatar = avatar,
        suspended = suspended,
    )

fun List<ProfileRealmModel>.toSimpleProfiles(): List<SimpleProfileRealmModel> = map { it.toSimpleProfile() }

// Custom profile fields

fun ProfileFieldRealmModel.toDomainModel(): ProfileField =
    ProfileField(
        key = key,
        label = label,
        type = type,
        isEditable = isEditable,
        isRequired = isRequired,
        valueAsText = valueAsText,
        valueAsBool = valueAsBool,
        valueAsProfile = valueAsProfile?.let {
            // Empty short names and first names become null. This undoes the orEmpty used when a
            // simple profile is built.
            SimpleProfileDTO(
                id = it.userId,
                displayName = it.displayName,
                displayNameShort = it.displayNameShort.takeIf(String::isNotEmpty),
                displayNameExtension = it.displayNameExtension,
                firstname = it.firstname.takeIf(String::isNotEmpty),
                avatar = it.avatar,
                suspended = it.suspended,
            )
        },
        options = options.map { ProfileField.DropdownOption(it.key, it.value) },
    )

/**
 * The value is read in the form its field type uses; a value of another JSON type is left empty.
 */
fun ProfileFieldDTO.toDomainModel(): ProfileField {
    // Only a JSON primitive is read as text or as a boolean. Objects, arrays, JSON null and a
    // missing value give null here.
    val primitive = value?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
    // For checkboxes, valueAsText is null and valueAsBool is true only for JSON true; the string
    // "true" gives false. Other types read the primitive as a string, so the number 3 becomes "3".
    // valueAsProfile is set only for user fields whose value is a JSON object.
    return ProfileField(
        key = key,
        label = label,
        type = type,
        isEditable = isEditable,
        isRequired = isRequired,
        valueAsText = primitive?.takeUnless { type == ProfileFieldRealmModel.TYPE_CHECKBOX }?.asString,
        valueAsBool = type == ProfileFieldRealmModel.TYPE_CHECKBOX && primitive?.let { it.isBoolean && it.asBoolean } == true,
        valueAsProfile = value
            ?.takeIf { type == ProfileFieldRealmModel.TYPE_USER && it.isJsonObject }
            ?.let { GsonUtil.gson.fromJson(it, SimpleProfileDTO::class.java) },
        options = options.orEmpty().map { ProfileField.DropdownOption(it.key, it.value) },
    )
}

/**
 * This builds a new, unmanaged Realm object.
 */
fun ProfileField.toDbModel(): ProfileFieldRealmModel {
    // The receiver is named here because inside apply, this is the new model.
    val field = this
    return ProfileFieldRealmModel().apply {
        key = field.key
        label = field.label
        type = field.type
        isEditable = field.isEditable
        isRequired = field.isRequired
        valueAsText = field.valueAsText
        valueAsBool = field.valueAsBool
        // The user value goes through SimpleProfileDTO.toRealmModel, which stores null names as
        // empty strings.
        valueAsProfile = field.valueAsProfile?.toRealmModel()
        // The options are copied into a fresh RealmList in their original order.
        options = RealmList(*field.options.map { DropdownOptionRealmModel(it.key, it.value) }.toTypedArray())
    }
}
