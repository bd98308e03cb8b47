/*
 * Checks the group chat DAO against a real Realm that the chat test environment builds. Each test
 * writes rows through the DAO, blocks on the returned Completable or Single, and reads them back
 * through the same DAO. The environment is closed after every test. Member assertions compare sets
 * of user ids, so row order never matters.
 */
package ch.beekeeper.features.chat.data.daos

import android.net.Uri
import ch.beekeeper.features.chat.data.ChatRealmTestEnvironment
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GroupChatDAOTest {

    private val environment = ChatRealmTestEnvironment()
    private val dao: GroupChatDAO = GroupChatDAOImpl(
        environment.realmFactory,
        environment.transactionHandler,
        environment.schedulerProvider,
    )

    @After
    fun tearDown() = environment.close()

    /**
     * Builds a member row with role "MEMBER" by default and every permission flag false, so only
     * group id, user id and role vary between rows.
     */
    private fun member(groupChatId: String, userId: String, role: String = "MEMBER") =
        GroupChatMemberRealmModel(groupChatId, userId, role, canBeRemoved = false, canBeGrantedAdmin = false, canBeRevokedAdmin = false)

    private fun memberIds(groupChatId: String) =
        dao.getGroupChatMembers(groupChatId).blockingGet().map { it.userId }.toSet()

    @Test
    fun replacingMembersLeavesOtherGroupsAlone() {
        dao.storeGroupChatMember(member("g1", "a")).blockingAwait()
        dao.storeGroupChatMember(member("g1", "b")).blockingAwait()
        dao.storeGroupChatMember(member("g2", "a")).blockingAwait()

        // Before the call, g1 holds a and b and g2 holds a; replacing g1's list with b and c must
        // drop a from g1 only, because g2's a is a separate row for another group.
        dao.replaceMembersForGroupChat(listOf(member("g1", "b"), member("g1", "c")), "g1").blockingAwait()

        assertEquals(setOf("b", "c"), memberIds("g1"))
        assertEquals(setOf("a"), memberIds("g2"))
    }

    @Test
    fun removingMembersByIdOrAll() {
        listOf("a", "b", "c").forEach { dao.storeGroupChatMember(member("g1", it)).blockingAwait() }

        dao.removeGroupChatMembers("g1", setOf("b")).blockingAwait()
        assertEquals(setOf("a", "c"), memberIds("g1"))

        dao.removeGroupChatMembers("g1").blockingAwait()
        assertEquals(emptySet<String>(), memberIds("g1"))
    }

    @Test
    fun roleIsSetOnTheCachedMemberOnly() {
        dao.storeGroupChatMember(member("g1", "a")).blockingAwait()

        dao.setGroupChatMemberRole("g1", "a", GroupChatMemberDTO.Role.ADMIN).blockingAwait()
        // This call names a user with no row; it must complete without adding one, so the list
        // still holds only a.
        dao.setGroupChatMemberRole("g1", "unknown", GroupChatMemberDTO.Role.ADMIN).blockingAwait()

        val members = dao.getGroupChatMembers("g1").blockingGet()
        assertEquals(listOf("a"), members.map { it.userId })
        assertTrue(members.single().isAdmin)
    }

    @Test
    fun localUpdateWritesOnlyTheGivenValues() {
        dao.storeGroupChat(GroupChatRealmModel(id = "g1", title = "Old", description = "About", avatar = "https://a/1.png")).blockingAwait()

        // Null arguments leave their fields as they were, so only the title changes; the g9 call
        // has no row to update and must not create one, as the lookup of g1 and g9 below shows.
        dao.updateGroupChat("g1", title = "New", description = null, avatar = null).blockingAwait()
        dao.updateGroupChat("g9", title = "Nowhere", description = null, avatar = Uri.parse("https://a/2.png")).blockingAwait()

        val chat = dao.getGroupChat("g1").blockingGet()
        assertEquals("New", chat.title)
        assertEquals("About", chat.description)
        assertEquals("https://a/1.png", chat.avatar)
        assertEquals(listOf("g1"), dao.getGroupChats(setOf("g1", "g9")).blockingGet().map { it.id })
    }

    @Test(expected = NoSuchElementException::class)
    fun anUnknownGroupChatIsAnError() {
        // For an id with no row, blockingGet is expected to throw NoSuchElementException rather
        // than return anything.
        dao.getGroupChat("missing").blockingGet()
    }
}
