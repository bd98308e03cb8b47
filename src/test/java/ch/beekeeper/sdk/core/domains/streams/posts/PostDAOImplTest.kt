/*
 * Exercises PostDAOImpl on a test Realm. The tests cover how a refreshed post merges with the
 * stored one, how comments are replaced or kept, and the throttle on marking a post seen. They
 * also check cleanup of old posts per stream, partial updates of read status and reactions, and
 * the per-post store for temporary reactions. Comment rows are checked straight in Realm through
 * storedCommentIds, so the tests see what is really stored and not only what the post reports.
 */
package ch.beekeeper.sdk.core.domains.streams.posts

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.streams.comments.CommentQueries
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.TemporaryPostReactionRealmModel
import ch.beekeeper.sdk.core.domains.transactionHandler
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.preferences.UserPreferences
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostDAOImplTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val realmFactory = TestRealmFactory()
    private val dao = PostDAOImpl(
        realmFactory,
        realmFactory.transactionHandler(),
        AppPreferences(context, UserPreferences(context)),
        TrampolineSchedulerProvider,
    )

    /**
     * commentIds is the last, vararg parameter, so callers pass it by name as an IntArray. Each id
     * becomes a comment tied back to this post, and created defaults to the current time.
     */
    private fun post(id: Int, streamId: Int = 1, created: Date = Date(), vararg commentIds: Int) =
        PostRealmModel(
            id = id,
            streamId = streamId,
            created = created,
            comments = RealmList(*commentIds.map { CommentRealmModel(id = it, postId = id) }.toTypedArray()),
        )

    /**
     * Queries comment rows by post id, independent of the post's own list, so deleted or orphaned
     * comments would still show here.
     */
    private fun storedCommentIds(postId: Int): Set<Int> =
        realmFactory.read { realm -> CommentQueries.getCommentsForPost(realm, postId).findAll().map { it.id }.toSet() }

    @Test
    fun `a refreshed post keeps when it was last seen, and its comments replace the stored ones`() {
        val seen = Date(1_000_000)
        dao.createOrUpdatePost(post(1, commentIds = intArrayOf(10, 11))).blockingAwait()
        dao.markPostAsSeen(1, seen).blockingAwait()

        // The refreshed model has no lastSeen, yet the stored time is expected to stay. Its
        // comments 11 and 12 should replace 10 and 11, so 10 is removed.
        dao.createOrUpdatePost(post(1, commentIds = intArrayOf(11, 12))).blockingAwait()

        assertEquals(seen, dao.getPostById(1).blockingGet().lastSeen)
        assertEquals(setOf(11, 12), storedCommentIds(1))
    }

    @Test
    fun `without comments the stored comments stay`() {
        dao.createOrUpdatePost(post(1, commentIds = intArrayOf(10))).blockingAwait()

        // withComments = false leaves the stored comments alone, even though the new model has
        // none.
        dao.createOrUpdatePost(post(1), withComments = false).blockingAwait()

        assertEquals(setOf(10), storedCommentIds(1))
    }

    @Test
    fun `a post seen again within five seconds keeps the first time`() {
        dao.createOrUpdatePost(post(1)).blockingAwait()
        dao.markPostAsSeen(1, Date(10_000)).blockingAwait()

        // 14_000 − 10_000 = 4_000 ms, under five seconds, so the first time stays. 15_000 − 10_000
        // = 5_000 ms, so a gap of exactly five seconds already updates it.
        dao.markPostAsSeen(1, Date(14_000)).blockingAwait()
        assertEquals(Date(10_000), dao.getPostById(1).blockingGet().lastSeen)

        dao.markPostAsSeen(1, Date(15_000)).blockingAwait()
        assertEquals(Date(15_000), dao.getPostById(1).blockingGet().lastSeen)
    }

    @Test
    fun `old posts of the stream go with their comments unless seen since the cutoff`() {
        val cutoff = Date(100_000)
        dao.createOrUpdatePost(post(1, created = Date(10_000), commentIds = intArrayOf(10))).blockingAwait()
        dao.createOrUpdatePost(post(2, created = Date(10_000))).blockingAwait()
        dao.createOrUpdatePost(post(3, created = Date(200_000))).blockingAwait()
        dao.createOrUpdatePost(post(4, streamId = 2, created = Date(10_000))).blockingAwait()
        dao.markPostAsSeen(2, Date(150_000)).blockingAwait()

        // With the cutoff at 100_000, post 1 (created at 10_000, never seen) goes with comment 10.
        // Post 2 is just as old but was seen at 150_000, so it stays. Post 3 was created after the
        // cutoff, and post 4 is in stream 2, so neither is touched.
        dao.dropOldPostsForStream(1, cutoff).blockingAwait()

        assertFalse(dao.getPostByIdAsOptional(1).blockingGet().value != null)
        assertTrue(storedCommentIds(1).isEmpty())
        assertEquals(listOf(2, 3), dao.getPostsForStream(1).blockingGet().map { it.id }.sorted())
        assertEquals(1, dao.getPostsForStream(2).blockingGet().size)
    }

    @Test
    fun `read status and reactions update the stored post only`() {
        dao.createOrUpdatePost(post(1).apply { title = "Hello"; unread = true }).blockingAwait()

        // Only the read flag should change, leaving the title from the first store as it was.
        dao.updatePostReadStatus(1, read = true).blockingAwait()
        dao.updatePostReaction(PostRealmModel(id = 1, likeCount = 99)).blockingAwait()

        val stored = dao.getPostById(1).blockingGet()
        assertFalse(stored.unread)
        assertEquals("Hello", stored.title)
        assertEquals(0, stored.likeCount)
    }

    @Test
    fun `temporary reactions are kept per post until removed`() {
        dao.setTemporaryPostReaction(TemporaryPostReactionRealmModel(postId = 1, emoji = "a")).blockingAwait()
        // A second reaction for post 1 replaces the first, so "b" is expected. Post 2's reaction
        // is kept separately.
        dao.setTemporaryPostReaction(TemporaryPostReactionRealmModel(postId = 1, emoji = "b")).blockingAwait()
        dao.setTemporaryPostReaction(TemporaryPostReactionRealmModel(postId = 2, emoji = "c")).blockingAwait()

        assertEquals("b", dao.observeTemporaryPostReaction(1).blockingFirst().value?.emoji)

        dao.removeTemporaryPostReaction(1).blockingAwait()
        assertNull(dao.observeTemporaryPostReaction(1).blockingFirst().value)

        // Clears the reactions of every post at once, unlike the per-post removal above.
        dao.removeAllTemporaryPostReactions().blockingAwait()
        assertNull(dao.observeTemporaryPostReaction(null).blockingFirst().value)
    }
}
