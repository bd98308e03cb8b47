/*
 * Checks PostRepository.fetchAndStoreAllPostsForStream against FakeApi and a test Realm. It checks
 * the query parameters sent and what is stored from the JSON: labels, media, mention details and
 * permitted operations. It also checks that fetching after a time first drops the stream's older,
 * unseen posts through the DAO. The DAO is kept as a field so tests can seed posts and read them
 * without the repository.
 */
package ch.beekeeper.sdk.core.domains.streams.posts

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.domains.FakeApi
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.transactionHandler
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.preferences.UserPreferences
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val api = FakeApi(context)
    private val realmFactory = TestRealmFactory()
    private val dao = PostDAOImpl(
        realmFactory,
        realmFactory.transactionHandler(),
        AppPreferences(context, UserPreferences(context)),
        TrampolineSchedulerProvider,
    )
    private val repository = PostRepository(dao, PostServiceProvider(api.apiManager, api.client))

    @Test
    fun `fetched posts are stored with their media, labels, mentions and permitted operations`() {
        // One post with a label, one attachment_image media item, a mention map and an _operations
        // object that holds only edit.
        api.on("GET", "streams/1/posts") {
            """{"posts": [{"id": 5, "streamid": 1, "title": "Hi @anna", "labels": ["news"],
                "media": [{"id": 9, "url": "https://cdn/9.jpg", "usage_type": "attachment_image"}],
                "mention_details": {"@anna": "Anna Meier"},
                "_operations": {"edit": {"href": "x"}}}]}"""
        }

        repository.fetchAndStoreAllPostsForStream(streamId = 1, after = null, limit = 20).blockingGet()

        // The limit of 20 is sent as the query value "20".
        assertEquals("20", api.requestsTo("GET", "streams/1/posts").single().url.queryParameter("limit"))
        val post = repository.getPost(5).blockingGet()
        assertEquals(listOf("news"), post.labels.toList())
        assertEquals(listOf(9 to true), post.media.map { it.id to it.isImage })
        assertEquals(listOf("@anna" to "Anna Meier"), post.mentionDetails.map { it.key to it.value })
        // The edit operation maps to canUpdate. With no delete operation present, canDelete stays
        // false.
        assertTrue(post.canUpdate)
        assertFalse(post.canDelete)
    }

    @Test
    fun `fetching after a time first drops the stream's posts that are older and not seen since`() {
        // The seeded post was created at 1_000 ms and never seen, so it is older than the after
        // time below.
        dao.createOrUpdatePost(PostRealmModel(id = 1, streamId = 1, created = Date(1_000))).blockingAwait()
        api.on("GET", "streams/1/posts") { """{"posts": [{"id": 2, "streamid": 1, "created": "2020-01-01T00:00:00Z"}]}""" }

        // after is 5_000 ms past the epoch.
        repository.fetchAndStoreAllPostsForStream(1, Instant.fromEpochMilliseconds(5_000), 20).blockingGet()

        // 5_000 ms is sent in ISO-8601 UTC form as 1970-01-01T00:00:05Z.
        assertEquals("1970-01-01T00:00:05Z", api.requestsTo("GET", "streams/1/posts").single().url.queryParameter("after"))
        // Post 1 was dropped before the fetch, and only the fetched post 2 remains in the stream.
        assertEquals(listOf(2), dao.getPostsForStream(1).blockingGet().map { it.id })
    }
}
