/*
 * Keeps a local store of group chats and their members in step with the remote group chat service.
 * Reads go through GroupChatDAO and map stored models to domain models. Writes usually call
 * GroupChatServiceProvider, convert the returned DTOs using the current user's id from ConfigDAO,
 * and store the result. Several member changes are written locally before the service call and
 * undone if it fails, so observers of the store see them at once. Each method returns an RxJava
 * Single, Observable or Completable for the caller to subscribe to.
 */
package ch.beekeeper.features.chat.data.repositories

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.toGroupChatMembers
import ch.beekeeper.features.chat.data.toRealmModel
import ch.beekeeper.features.chat.data.toRealmModels
import ch.beekeeper.features.chat.data.daos.GroupChatDAO
import ch.beekeeper.features.chat.data.daos.InboxDAO
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import ch.beekeeper.features.chat.data.dtos.GroupChatDTO
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.features.chat.data.mappers.toDbModel
import ch.beekeeper.features.chat.data.mappers.toDbModels
import ch.beekeeper.features.chat.data.mappers.toDomainModel
import ch.beekeeper.features.chat.data.mappers.toDomainModels
import ch.beekeeper.features.chat.data.models.GroupChat
import ch.beekeeper.features.chat.data.models.GroupChatMember
import ch.beekeeper.features.chat.data.services.GroupChatServiceProvider
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.domains.config.ConfigDAO
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.RepositoryUtil
import ch.beekeeper.sdk.core.utils.extensions.onErrorResumeNextAndRethrowError
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The clock is used only to judge the age of cached members in getOrFetchGroupChatMembers.
 */
class GroupChatRepository @Inject internal constructor(
    private val groupChatDAO: GroupChatDAO,
    private val groupChatService: GroupChatServiceProvider,
    private val configDAO: ConfigDAO,
    private val inboxDAO: InboxDAO,
    private val clock: Clock,
) {

    /**
     * Reads only from the local store and never contacts the service.
     */
    fun getGroupChat(groupChatId: String): Single<GroupChat> {
        return groupChatDAO.getGroupChat(groupChatId)
            .map { it.toDomainModel() }
    }

    fun fetchAndStoreGroupChatsIfNeeded(
        groupChatIds: Set<String>,
        readTimeoutMs: Long? = null,
    ): Completable {
        // Fetches only the requested ids that are not stored or are stored but outdated. For
        // example, asked for {a, b, c} with a stored fresh and b stored outdated, it fetches {b,
        // c}. When nothing is missing, takeUnlessEmpty gives null and the elvis branch completes
        // without a service call.
        return groupChatDAO.getGroupChats(groupChatIds).flatMapCompletable { storedGroupChats ->
            groupChatIds
                .getMissingGroupChatIds(storedGroupChats)
                .takeUnlessEmpty()
                ?.let { missingGroupChatIds ->
                    fetchAndStoreGroupChats(missingGroupChatIds, readTimeoutMs)
                } ?: Completable.complete()
        }
    }

    fun getGroupChats(groupChatIds: Set<String>): Single<List<GroupChat>> {
        return groupChatDAO.getGroupChats(groupChatIds).map { groupChats ->
            groupChats.toDomainModels()
        }
    }

    fun getObservableGroupChats(groupChatIds: Set<String>): Observable<List<GroupChat>> {
        return groupChatDAO.getObservableGroupChats(groupChatIds).map { groupChats ->
            groupChats.toDomainModels()
        }
    }

    fun getObservableGroupChatsByTitle(titleFilter: String): Observable<List<GroupChat>> {
        return groupChatDAO.getObservableGroupChatsByTitle(titleFilter).map { groupChats ->
            groupChats.toDomainModels()
        }
    }

    // IDs of this set that have no up-to-date stored group chat
    private fun Set<String>.getMissingGroupChatIds(
        storedGroupChats: List<GroupChatRealmModel>,
    ): Set<String> {
        // Outdated stored chats are dropped before collecting ids, so they count as missing and
        // get fetched again.
        val locallyStoredGroupChatIds = storedGroupChats
            .filterNot { it.isOutdated() }
            .map { it.id }
            .toSet()

        // Set difference ignores stored ids that were not requested, so the result is always a
        // subset of the requested ids.
        return minus(locallyStoredGroupChatIds)
    }

    fun fetchAndStoreGroupChat(groupChatId: String): Completable {
        return fetchAndStoreGroupChats(setOf(groupChatId))
    }

    fun refreshGroupChat(groupChatId: String): Completable {
        // A not-found or forbidden error means the chat is gone or no longer reachable. It is then
        // removed from the cache and the result completes normally. Any other error is passed on.
        return fetchAndStoreGroupChats(setOf(groupChatId)).onErrorResumeNext { error ->
            if (error is BeekeeperServiceException && (error.isNotFoundError() || error.isForbidden())) {
                removeGroupChatFromCache(groupChatId)
            } else {
                Completable.error(error)
            }
        }
    }

    fun removeGroupChatFromCache(groupChatId: String): Completable {
        // Deletes the chat, its inbox entry and its members. mergeWith subscribes to all three
        // together, so their order is not fixed, and an error from any one of them fails the whole
        // result.
        return groupChatDAO.removeGroupChat(groupChatId)
            .mergeWith(inboxDAO.removeInboxItem(ChatId.GroupChatId(groupChatId)))
            .mergeWith(groupChatDAO.removeGroupChatMembers(groupChatId))
    }

    fun createGroupChat(title: String, avatar: Uri?, userIds: Set<String>): Single<String> {
        // The avatar is sent as its string form. The server-assigned id is emitted only after the
        // created chat has been stored locally.
        return groupChatService
            .createGroupChat(title, avatar?.toString(), userIds)
            .flatMap { groupChat ->
                storeGroupChat(groupChat).toSingleDefault(groupChat.id)
            }
    }

    private fun storeGroupChat(groupChatDTO: GroupChatDTO): Completable {
        // The current user's id is needed to build the domain model from the DTO, so the user is
        // loaded first. Both createGroupChat and editGroupChat store through this method.
        return configDAO
            .getCurrentUser()
            .flatMapCompletable { currentUser ->
                val groupChat = groupChatDTO.toDomainModel(
                    currentUserId = currentUser.id,
                ).toDbModel()
                groupChatDAO.storeGroupChat(groupChat)
            }
    }

    fun getObservableGroupChat(groupChatId: String): Observable<GroupChatRealmModel> {
        return groupChatDAO.getObservableGroupChat(groupChatId)
    }

    fun editGroupChat(
        groupChatId: String,
        title: String? = null,
        description: String? = null,
        avatar: Uri? = null,
    ): Completable {
        return groupChatDAO
            .getGroupChat(groupChatId)
            .flatMap { oldGroupChat ->
                val newTitle = title ?: oldGroupChat.title
                // A null title, description or avatar keeps the stored value. The description also
                // falls back to an empty string, so the service never receives a null description.
                val newDescription = description ?: oldGroupChat.description ?: ""
                val newAvatar = avatar?.toString() ?: oldGroupChat.avatar
                // What gets stored afterwards is the server's response, not the values computed
                // here.
                groupChatService.updateGroupChat(groupChatId, newTitle, newDescription, newAvatar)
            }
            .flatMapCompletable { newGroupChat ->
                storeGroupChat(newGroupChat)
            }
    }

    fun updateGroupChat(
        groupChatId: String,
        title: String? = null,
        description: String? = null,
        avatar: Uri? = null,
    ): Completable {
        // Changes only the local store and makes no service call, unlike editGroupChat.
        return groupChatDAO.updateGroupChat(groupChatId, title, description, avatar)
    }

    fun fetchAndStoreGroupChats(
        groupChatIds: Set<String>,
        readTimeoutMs: Long? = null,
    ): Completable {
        // Both sources are joined with zip, so the conversion runs only once the current user and
        // the fetched chats are both available. If either fails, the Completable fails and nothing
        // is stored.
        val currentUser = configDAO.getCurrentUser()
        val fetchedGroupChats = groupChatService.fetchGroupChats(groupChatIds, readTimeoutMs)

        return Single
            .zip(currentUser, fetchedGroupChats) { currentUser, newGroupChats ->
                newGroupChats.toDomainModels(currentUser.id)
            }
            .flatMapCompletable { groupChats ->
                groupChatDAO.storeGroupChats(groupChats.toDbModels())
            }
    }

    fun fetchAndStoreGroupChatMembers(groupChatId: String): Single<List<GroupChatMember>> {
        // Replaces the stored member list rather than merging into it, so members removed on the
        // server also disappear locally. The emitted list is built from the same entities that
        // were just stored.
        return groupChatService.fetchGroupChatMembers(groupChatId).flatMap { groupChatMembers ->
            val groupChatMembersEntities = groupChatMembers.toRealmModels(groupChatId)
            groupChatDAO.replaceMembersForGroupChat(
                groupChatMembers = groupChatMembersEntities,
                groupChatId = groupChatId,
            ).andThen(
                Single.just(groupChatMembersEntities.toGroupChatMembers()),
            )
        }
    }

    // Serves the cached members while none is outdated, otherwise fetches them
    fun getOrFetchGroupChatMembers(
        groupChatId: String,
        maxAge: Duration = 30.seconds,
        fallbackToCache: Boolean = true,
    ): Single<List<GroupChatMember>> {
        return groupChatDAO.getGroupChatMembers(groupChatId).flatMap { cachedMembers ->
            if (cachedMembers.isNotEmpty() && cachedMembers.none { it.isOutdated(maxAge, clock) }) {
                Single.just(cachedMembers.toGroupChatMembers())
            } else {
                val fetchedMembers = fetchAndStoreGroupChatMembers(groupChatId)
                if (fallbackToCache) {
                    // With fallbackToCache, any fetch error is swallowed and the cached list is
                    // emitted instead, even if it is empty or outdated. Without it, the error
                    // reaches the caller.
                    fetchedMembers.onErrorResumeNext(Single.just(cachedMembers.toGroupChatMembers()))
                } else {
                    fetchedMembers
                }
            }
        }
    }

    fun getObservableGroupChatMembers(
        groupChatId: String,
    ): Observable<List<GroupChatMemberRealmModel>> {
        // Emits raw Realm models, unlike getOrFetchGroupChatMembers, which maps them to domain
        // members.
        return groupChatDAO.getObservableGroupChatMembers(groupChatId)
    }

    fun updateGroupChatMemberWithFailureRevert(
        groupChatId: String,
        userId: String,
        role: GroupChatMember.Role,
    ): Completable {
        // The member's current role is read first so that it can be handed over as the old state.
        return groupChatDAO.getGroupChatMembers(groupChatId = groupChatId, userId = userId)
            .flatMapCompletable { members ->
                val newRole = GroupChatMemberDTO.Role.parse(role.value)
                // Null when the member is not stored locally.
                val oldRole = members.firstOrNull()?.role

                // The helper receives the remote update as operation, getters for the new and old
                // role, and a setter for the local store. setState turns a null role into a no-op,
                // so a member with no stored role is never written by it.
                RepositoryUtil.changeStateImmediatelyOrRevert(
                    operation = groupChatService.updateGroupChatMember(
                        groupChatId,
                        userId,
                        newRole,
                    ).flatMapCompletable { groupChatMember ->
                        groupChatDAO.storeGroupChatMember(
                            groupChatMember.toRealmModel(
                                groupChatId = groupChatId,
                            ),
                        )
                    },
                    getNewState = { newRole },
                    getOldState = { oldRole },
                    setState = { state ->
                        state?.let { groupChatDAO.setGroupChatMemberRole(groupChatId, userId, it) } ?: Completable.complete()
                    },
                )
            }
    }

    fun updateGroupChatMember(
        groupChatId: String,
        userId: String,
        role: GroupChatMember.Role,
    ): Completable {
        // The stored member is written only after the server returns the updated member. A failure
        // therefore leaves the local store as it was.
        return groupChatDAO.getGroupChatMembers(groupChatId = groupChatId, userId = userId)
            .flatMap {
                groupChatService.updateGroupChatMember(
                    groupChatId,
                    userId,
                    GroupChatMemberDTO.Role.parse(role.value),
                )
            }
            .flatMapCompletable { groupChatMember ->
                groupChatDAO.storeGroupChatMember(
                    groupChatMember.toRealmModel(
                        groupChatId = groupChatId,
                    ),
                )
            }
    }

    fun removeGroupChatMember(groupChatId: String, userId: String): Completable {
        // The member is deleted locally first, then on the server.
        return groupChatDAO.getGroupChatMembers(groupChatId = groupChatId, userId = userId)
            .flatMapCompletable { existingMembers ->
                val existingMember = existingMembers.firstOrNull()

                groupChatDAO
                    .removeGroupChatMembers(groupChatId = groupChatId, userIds = setOf(userId))
                    .andThen(
                        groupChatService
                            .removeGroupChatMember(groupChatId = groupChatId, userId = userId)
                            .let { remove ->
                                existingMember?.let {
                                    // If the server removal fails, this block writes back the
                                    // member captured before the local deletion. Without a stored
                                    // member there is nothing to restore, so the bare remove call
                                    // is used.
                                    remove.onErrorResumeNextAndRethrowError {
                                        groupChatDAO.storeGroupChatMember(existingMember)
                                    }
                                } ?: remove
                            },
                    )
            }
    }

    fun removeGroupChatMembersFromCache(groupChatId: String, userIds: Set<String>): Completable {
        // If the current user is among the removed ids, the user no longer belongs to the chat, so
        // the whole chat is dropped from the cache. Otherwise only the listed members are removed.
        return configDAO.getCurrentUser().flatMapCompletable { currentUser ->
            if (userIds.contains(currentUser.id)) {
                removeGroupChatFromCache(groupChatId)
            } else {
                groupChatDAO.removeGroupChatMembers(groupChatId, userIds)
            }
        }
    }

    fun addGroupChatMember(
        groupChatId: String,
        userId: String,
        role: GroupChatMember.Role,
    ): Completable {
        // The member is stored locally with the requested role before the server call. It is then
        // overwritten with the server's version of the member.
        return Single.just(
            GroupChatMemberDTO(
                userId = userId,
                role = GroupChatMemberDTO.Role.parse(role.value),
            ),
        ).flatMapCompletable { groupChatMember ->
            groupChatDAO
                .storeGroupChatMember(groupChatMember.toRealmModel(groupChatId = groupChatId))
                .andThen(
                    groupChatService.addGroupChatMember(
                        groupChatId,
                        groupChatMember,
                    ).flatMapCompletable { addedMember ->
                        groupChatDAO.storeGroupChatMember(
                            addedMember.toRealmModel(groupChatId = groupChatId),
                        )
                    }.onErrorResumeNextAndRethrowError {
                        // On a service error, only the user id added here is removed from the
                        // store again.
                        groupChatDAO.removeGroupChatMembers(
                            groupChatId = groupChatId,
                            userIds = setOf(groupChatMember.userId),
                        )
                    },
                )
        }
    }
}
