/*
 * Declares storage access for group chats and their members, with live Observables and one-shot
 * Singles for reads and Completables for writes. Chats are looked up by ID, by a set of IDs or by
 * a title filter. Member queries and removals take a groupChatId and can be narrowed to specific
 * user IDs.
 */
package ch.beekeeper.features.chat.data.daos

import android.net.Uri
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal interface GroupChatDAO {

    //region GroupChat

    fun getObservableGroupChat(groupChatId: String): Observable<GroupChatRealmModel>

    fun getObservableGroupChats(groupChatIds: Set<String>): Observable<List<GroupChatRealmModel>>

    fun getObservableGroupChatsByTitle(titleFilter: String): Observable<List<GroupChatRealmModel>>

    /**
     * Built on getGroupChats with a one-element set. first() throws NoSuchElementException on an
     * empty list, so the Single errors when no chat matches groupChatId instead of emitting
     * anything.
     */
    fun getGroupChat(groupChatId: String): Single<GroupChatRealmModel> {
        return getGroupChats(setOf(groupChatId)).map { it.first() }
    }

    fun getGroupChats(groupChatIds: Set<String>): Single<List<GroupChatRealmModel>>

    fun storeGroupChat(groupChat: GroupChatRealmModel): Completable

    fun updateGroupChat(groupChatId: String, title: String?, description: String?, avatar: Uri?): Completable

    fun storeGroupChats(groupChats: List<GroupChatRealmModel>): Completable

    fun removeGroupChat(groupChatId: String): Completable

    //endregion

    //region Group chat members

    fun replaceMembersForGroupChat(
        groupChatMembers: List<GroupChatMemberRealmModel>,
        groupChatId: String
    ): Completable

    fun storeGroupChatMember(
        groupChatMember: GroupChatMemberRealmModel
    ): Completable

    fun getObservableGroupChatMembers(groupChatId: String): Observable<List<GroupChatMemberRealmModel>>

    /**
     * userId defaults to null, which the implementation passes on as a null includeMemberIds. A
     * value narrows the list to that single user.
     */
    fun getGroupChatMembers(groupChatId: String, userId: String? = null): Single<List<GroupChatMemberRealmModel>>

    fun setGroupChatMemberRole(groupChatId: String, userId: String, role: GroupChatMemberDTO.Role): Completable

    /**
     * userIds defaults to null and is passed on unchanged as the member filter that decides which
     * members of this group chat are deleted.
     */
    fun removeGroupChatMembers(groupChatId: String, userIds: Set<String>? = null): Completable

    //endregion
}
