/*
 * Turns stored group chat members and profiles into list rows for the chat details screens. Member
 * rows take their name, picture and suspended or deleted flags from a profile lookup supplied by
 * the caller, and their permissions from the member record. Add-member rows mark each profile
 * whose id is in the given set as disabled.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.ui.chatdetails.models.AddMemberProfileItem
import ch.beekeeper.features.chat.ui.chatdetails.models.GroupChatMemberListItem
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableName

/**
 * The members as listed, named by their profiles (looked up by user id): admins first, then by
 * name.
 */
fun List<GroupChatMemberRealmModel>.toMemberListItem(
    profileLookup: (userId: String) -> SimpleProfileRealmModel?,
): List<GroupChatMemberListItem> =
    map { member ->
        val profile = profileLookup(member.userId)
        // Each item is paired with the profile's display name, which serves only as the sort key.
        // A member with no profile gets an empty key, which sorts before any name within its
        // group, and false suspended and deleted flags. The comparison is case-insensitive and the
        // sort is stable. For example, admin Zoe plus members "bob" and "Anna" come out as Zoe,
        // Anna, bob.
        GroupChatMemberListItem(
            userId = member.userId,
            name = profile.getLocalizableName(),
            avatarUrl = profile?.avatarUrl,
            isAdmin = member.isAdmin,
            isSuspended = profile?.isSuspended == true,
            isDeleted = profile?.isDeleted == true,
            canBeRemoved = member.canBeRemoved,
            canBeGrantedAdmin = member.canBeGrantedAdmin,
            canBeRevokedAdmin = member.canBeRevokedAdmin,
        ) to profile?.displayName.orEmpty()
    }
        .sortedWith(compareBy<Pair<GroupChatMemberListItem, String>>({ !it.first.isAdmin }, { it.second.lowercase() }))
        .map { it.first }

/**
 * The colleagues who can be added; those of [disabledUserIds] (already members) are shown but
 * cannot be picked.
 */
fun List<ProfileRealmModel>.toAddMemberProfileItem(disabledUserIds: Set<String>): List<AddMemberProfileItem> =
    map { profile ->
        AddMemberProfileItem(
            userId = profile.userId,
            displayName = profile.displayName,
            avatarUrl = profile.avatar,
            isDisabled = profile.userId in disabledUserIds,
        )
    }
