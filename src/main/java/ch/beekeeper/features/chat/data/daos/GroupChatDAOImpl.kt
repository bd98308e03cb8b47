/*
 * Stores and reads group chats and their members in the MAIN chat realm, implementing GroupChatDAO
 * on top of BaseChatDAO. Each read builds a GroupChatQueries query inside a lambda that receives
 * the Realm, then either runs it once as a Single or keeps it live as an Observable. Writes go
 * through the MAIN-only commit, either with a shared transaction class (create-or-update,
 * delete-if-exists, replace) or with an inline lambda that looks up a record and edits its fields
 * in place. Nothing here writes to the temporary or detached message realms.
 */
package ch.beekeeper.features.chat.data.daos

import android.net.Uri
import ch.beekeeper.features.chat.data.ChatsRealmType
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.features.chat.data.queries.GroupChatQueries
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal class GroupChatDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider
) : BaseChatDAO(
    realmFactory = realmFactory,
    accountRealmTransactionHandler = accountRealmTransactionHandler,
    schedulerProvider = schedulerProvider
),
    GroupChatDAO {

    /**
     * Emits the matching group chat again each time it changes in the MAIN realm, through the
     * inherited live-updating query.
     */
    override fun getObservableGroupChat(groupChatId: String): Observable<GroupChatRealmModel> {
        return queryItemWithLiveUpdating(ChatsRealmType.MAIN.realmType) {
            GroupChatQueries.getGroupChat(it, groupChatId)
        }
    }

    override fun getObservableGroupChats(groupChatIds: Set<String>): Observable<List<GroupChatRealmModel>> {
        return queryListWithLiveUpdating(ChatsRealmType.MAIN.realmType) {
            GroupChatQueries.getGroupChats(it, groupChatIds)
        }
    }

    override fun getObservableGroupChatsByTitle(titleFilter: String): Observable<List<GroupChatRealmModel>> {
        return queryListWithLiveUpdating(ChatsRealmType.MAIN.realmType) {
            GroupChatQueries.getGroupChatsByTitle(it, titleFilter)
        }
    }

    override fun getGroupChats(groupChatIds: Set<String>): Single<List<GroupChatRealmModel>> {
        return queryList(ChatsRealmType.MAIN.realmType) {
            GroupChatQueries.getGroupChats(it, groupChatIds)
        }
    }

    /**
     * Inserts the chat, or overwrites a stored one, through CreateOrUpdateTransaction in the MAIN
     * realm.
     */
    override fun storeGroupChat(groupChat: GroupChatRealmModel): Completable {
        return commit(
            CreateOrUpdateTransaction(groupChat)
        )
    }

    override fun updateGroupChat(groupChatId: String, title: String?, description: String?, avatar: Uri?): Completable {
        // This is a partial update. Each of title, description and avatar is written only when it
        // is non-null, so passing null keeps the stored value instead of clearing it, and the
        // avatar Uri is stored in its toString() form. If no chat matches groupChatId, the
        // transaction body changes nothing.
        return commit {
            val groupChat = GroupChatQueries.getGroupChat(it, groupChatId).findFirst()
            groupChat?.let { chat ->
                title?.let { updatedTitle -> chat.title = updatedTitle }
                description?.let { updatedDescription -> chat.description = updatedDescription }
                avatar?.let { updatedAvatar -> chat.avatar = updatedAvatar.toString() }
            }
        }
    }

    override fun storeGroupChats(groupChats: List<GroupChatRealmModel>): Completable {
        return commit(
            CreateOrUpdateTransaction(groupChats)
        )
    }

    /**
     * Deletes only the result of the group chat query. Member records are removed separately
     * through removeGroupChatMembers.
     */
    override fun removeGroupChat(groupChatId: String): Completable {
        return commit(
            DeleteIfExistsTransaction {
                GroupChatQueries.getGroupChat(it, groupChatId)
            }
        )
    }

    /**
     * oldObjectsQuery limits the replaced set to members of groupChatId. The whole replacement
     * happens in one MAIN transaction.
     */
    override fun replaceMembersForGroupChat(
        groupChatMembers: List<GroupChatMemberRealmModel>,
        groupChatId: String
    ): Completable {
        return commit(
            ReplaceTransaction(
                objects = groupChatMembers,
                oldObjectsQuery = { GroupChatQueries.getGroupChatMembers(it, groupChatId) }
            )
        )
    }

    override fun storeGroupChatMember(groupChatMember: GroupChatMemberRealmModel): Completable {
        return commit(
            CreateOrUpdateTransaction(groupChatMember)
        )
    }

    override fun getGroupChatMembers(groupChatId: String, userId: String?): Single<List<GroupChatMemberRealmModel>> {
        // A null userId leaves includeMemberIds null. Otherwise the query is narrowed to a
        // one-element set; for example, userId "u1" gives includeMemberIds = {"u1"}.
        return queryList(ChatsRealmType.MAIN.realmType) {
            GroupChatQueries.getGroupChatMembers(
                realm = it,
                groupChatId = groupChatId,
                includeMemberIds = userId?.let { setOf(userId) }
            )
        }
    }

    override fun setGroupChatMemberRole(groupChatId: String, userId: String, role: GroupChatMemberDTO.Role): Completable {
        // Edits the role in place on the first member that matches both groupChatId and userId.
        // When no such member is stored, the ?. skips the assignment and nothing is written.
        return commit {
            GroupChatQueries.getGroupChatMembers(
                realm = it,
                groupChatId = groupChatId,
                includeMemberIds = setOf(userId)
            ).findFirst()?.role = role
        }
    }

    override fun getObservableGroupChatMembers(groupChatId: String): Observable<List<GroupChatMemberRealmModel>> {
        return queryListWithLiveUpdating(ChatsRealmType.MAIN.realmType) {
            GroupChatQueries.getGroupChatMembers(it, groupChatId)
        }
    }

    override fun removeGroupChatMembers(groupChatId: String, userIds: Set<String>?): Completable {
        // userIds is passed on unchanged as includeMemberIds, so the same member filter used by
        // getGroupChatMembers decides which records of this group chat are deleted.
        return commit(
            DeleteIfExistsTransaction {
                GroupChatQueries.getGroupChatMembers(
                    realm = it,
                    groupChatId = groupChatId,
                    includeMemberIds = userIds
                )
            }
        )
    }
}
