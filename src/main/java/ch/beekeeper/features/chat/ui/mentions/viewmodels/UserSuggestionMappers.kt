/*
 * Builds one suggestion item from a group chat member, a simple profile or a full profile. The
 * three differ only in where the id and name come from and in who sets isChatMember. Each one
 * hands Avatar.create null, then the avatar URL as text.
 */
package ch.beekeeper.features.chat.ui.mentions.viewmodels

import ch.beekeeper.features.chat.ui.chat.models.UserSuggestionListItem
import ch.beekeeper.features.chat.ui.chatdetails.models.GroupChatMemberListItem
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableName
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable

/**
 * A member of the group chat as a suggestion, in the section of the chat's members.
 */
internal fun GroupChatMemberListItem.toUserSuggestion(): UserSuggestionListItem.UserSuggestion =
    UserSuggestionListItem.UserSuggestion(
        id = userId,
        name = name,
        avatar = Avatar.create(null, avatarUrl?.toString()),
        isChatMember = true,
    )

/**
 * The caller states whether this user belongs to the chat, and getLocalizableName supplies the
 * name.
 */
internal fun SimpleProfileRealmModel.toUserSuggestion(isChatMember: Boolean): UserSuggestionListItem.UserSuggestion =
    UserSuggestionListItem.UserSuggestion(
        id = userId,
        name = getLocalizableName(),
        avatar = Avatar.create(null, avatar),
        isChatMember = isChatMember,
    )

/**
 * Uses the profile's id field and turns displayName into a Localizable.
 */
internal fun ProfileRealmModel.toUserSuggestion(isChatMember: Boolean): UserSuggestionListItem.UserSuggestion =
    UserSuggestionListItem.UserSuggestion(
        id = id,
        name = displayName.toLocalizable(),
        avatar = Avatar.create(null, avatar),
        isChatMember = isChatMember,
    )
