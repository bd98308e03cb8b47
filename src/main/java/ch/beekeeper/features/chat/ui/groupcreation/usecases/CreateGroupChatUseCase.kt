/*
 * Creates a group chat and emits the repository's String result, then records a chat-created
 * analytics event. The title step runs first, and its output feeds createGroupChat through
 * flatMap. When no title is given, one is built from the current user's short display name
 * followed by the members' names in sorted order. That generated title is shortened to fit the
 * maximum length.
 */
package ch.beekeeper.features.chat.ui.groupcreation.usecases

import android.net.Uri

import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase

import io.reactivex.Single

import javax.inject.Inject

class CreateGroupChatUseCase @Inject constructor(
    private val groupChatRepository: GroupChatRepository,
    private val profileRepository: ProfileRepository,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val chatAnalytics: ChatAnalytics,
) : SingleParamsUseCase<CreateGroupChatUseCase.Params, String>() {

    data class Params(
        val title: String?,
        val avatar: Uri?,
        val userIds: Set<String>,
        val maxTitleLength: Int,
    )

    companion object {
        /**
         * The most member names listed before the rest are summarized as a "+N" count.
         */
        private const val NAME_LIMIT = 3
        private const val SEPARATOR = ", "
    }

    override fun buildUseCase(params: Params): Single<String> = with(params) {
        generateTitle(title, userIds, maxTitleLength)
            .flatMap { title ->
                groupChatRepository.createGroupChat(
                    title = title,
                    avatar = avatar,
                    userIds = userIds
                )
            }
        .doOnSuccess { chatAnalytics.trackChatCreated(isGroup = true) }
    }

    private fun generateTitle(title: String?, userIds: Set<String>, maxLength: Int): Single<String> {
        // A supplied title is used unchanged and is not checked against maxTitleLength.
        return if (title != null) {
            Single.just(title)
        } else {
            fetchNames(userIds)
                .map { names ->
                    // List fewer names until the title fits, then truncate if it still doesn't
                    var nameCount = NAME_LIMIT
                    var title: String
                    // The loop tries 3, then 2, then 1 names. For example, with [Me, Ann, Bob, Cy,
                    // Dan] and maxLength 12, three names give "Me, Ann, Bob, +2" (16 chars). Two
                    // names give "Me, Ann, +3" (11 chars), which fits.
                    do {
                        title = generateTitleFromNames(names = names, nameCount = nameCount)
                        nameCount--
                    } while (title.length > maxLength && nameCount > 0)
                    // This runs only when even one name plus its count is too long, so the title
                    // is cut hard to exactly maxLength characters.
                    if (title.length > maxLength) {
                        title = title.substring(startIndex = 0, endIndex = maxLength)
                    }
                    return@map title
                }
        }
    }

    private fun fetchNames(userIds: Set<String>): Single<List<String>> {
        return profileRepository.getSimpleProfiles(userIds)
            .map { profiles ->
                profiles.map { getName(it) }.sorted()
            }
            .flatMap { names ->
                getCurrentUserUseCase().map { currentUser ->
                    listOf(currentUser.displayNameShort) + names
                }
            }
    }

    private fun getName(profile: SimpleProfileRealmModel) =
        profile.firstname.takeUnlessEmpty() ?: profile.displayName

    private fun generateTitleFromNames(names: List<String>, nameCount: Int): String {
        return if (names.size > nameCount) {
            // Counts every name not listed. For example, 5 names with nameCount 2 give "+3".
            val surplus = names.size - nameCount
            names.subList(0, nameCount).joinToString(separator = SEPARATOR) + SEPARATOR + "+$surplus"
        } else {
            // When every name fits within nameCount, they are all joined with no "+N" suffix.
            names.joinToString(separator = SEPARATOR)
        }
    }

}
