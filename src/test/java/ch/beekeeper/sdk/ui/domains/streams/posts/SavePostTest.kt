/*
 * Runs SavePostUseCase for new posts against a PostRepository over a test Realm and a FakeApi,
 * setting the multi_stream_posts flag for each save. recordEvents loads Itly with a plugin that
 * appends every tracked event to tracked, so StreamsAnalytics' calls can be checked. Each test
 * stubs the endpoint a save should use and saves one or two drafts. It then inspects the requests
 * the FakeApi received, the posts stored in the repository and the Post Created events.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.domains.FakeApi
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraftRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.PostDAOImpl
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.core.domains.streams.posts.PostServiceProvider
import ch.beekeeper.sdk.core.domains.transactionHandler
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.SavePostUseCase
import io.realm.RealmList
import ly.iterative.itly.Environment
import ly.iterative.itly.Event
import ly.iterative.itly.Itly
import ly.iterative.itly.Logger
import ly.iterative.itly.Options
import ly.iterative.itly.Plugin
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Saving a new post sends it to its stream, or, with multi-stream posting on and more streams
 * chosen, once to all of them; each saved post is stored and reported once with its stream count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavePostTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val userPreferences = UserPreferences(context)
    private val api = FakeApi(context)
    private val realmFactory = TestRealmFactory()
    private val repository = PostRepository(
        PostDAOImpl(realmFactory, realmFactory.transactionHandler(), AppPreferences(context, userPreferences), TrampolineSchedulerProvider),
        PostServiceProvider(api.apiManager, api.client),
    )
    /**
     * Filled by the recorder plugin, with a new list for each test instance.
     */
    private val tracked = mutableListOf<Event>()

    @Before
    fun recordEvents() {
        val recorder = object : Plugin("recorder") {
            override fun track(userId: String?, event: Event) {
                tracked += event
            }
        }
        // Itly is loaded before each test with only the recorder as its plugin and with logging
        // off.
        Itly.load(options = Options(Environment.DEVELOPMENT, listOf(recorder), logger = Logger.NONE))
    }

    /**
     * Writes the flag into the tenant config before building the use case. It then blocks until
     * the returned Completable finishes, so requests, storage and events are all done when save
     * returns.
     */
    private fun save(multiStreamPosts: Boolean, draft: PostDraftRealmModel) {
        userPreferences.tenantConfigJson = """{"feature_flags": {"multi_stream_posts": $multiStreamPosts}}"""
        SavePostUseCase(repository, FeatureFlags(userPreferences), TrampolineSchedulerProvider, StreamsAnalytics())
            .invoke(SavePostUseCase.Params(isNewPost = true, postDraft = draft, title = "Hello", text = "<p>all</p>"))
            .blockingAwait()
    }

    /**
     * single() fails unless exactly one request went to this method and path. The request body is
     * copied into an okio Buffer and parsed as JSON.
     */
    private fun body(method: String, path: String) =
        JSONObject(Buffer().also { api.requestsTo(method, path).single().body!!.writeTo(it) }.readUtf8())

    @Test
    fun `with multi-stream posting the post goes once to its stream and the others`() {
        // The stubbed reply holds one post per stream, with ids 1 and 2.
        api.on("POST", "posts") { """[{"id": 1, "streamid": 5}, {"id": 2, "streamid": 7}]""" }

        // The primary stream is 5, with additional streams 7 and, again, 5.
        save(multiStreamPosts = true, PostDraftRealmModel(streamId = 5, additionalStreamIds = RealmList(7, 5)))

        val request = body("POST", "posts")
        // The primary stream comes first and the repeated 5 is sent only once, giving [5,7].
        assertEquals("[5,7]", request.getJSONArray("stream_ids").toString())
        assertEquals("Hello", request.getJSONObject("post").getString("title"))
        // Both returned posts are stored, each with its own stream.
        assertEquals(listOf(5, 7), listOf(1, 2).map { repository.getPost(it).blockingGet().streamId })
        // The whole save reports one event, counting two streams.
        assertEquals(listOf(2), tracked.filter { it.name == "Post Created" }.map { it.properties["Number of Streams"] })
    }

    @Test
    fun `without it, or with no other stream, the post goes to its own stream only`() {
        api.on("POST", "streams/5/posts") { """{"id": 3, "streamid": 5}""" }

        // With the flag off the post goes to stream 5 only, despite the extra stream 7. The second
        // save has the flag on but no additional streams.
        save(multiStreamPosts = false, PostDraftRealmModel(streamId = 5, additionalStreamIds = RealmList(7)))
        save(multiStreamPosts = true, PostDraftRealmModel(streamId = 5))

        assertEquals(2, api.requestsTo("POST", "streams/5/posts").size)
        assertTrue(api.requestsTo("POST", "posts").isEmpty())
        // Each single-stream save reports one event, with a stream count of 1.
        assertEquals(listOf(1, 1), tracked.filter { it.name == "Post Created" }.map { it.properties["Number of Streams"] })
    }
}
