/*
 * Checks how PostDraftDAOImpl stores post drafts in a test Realm, keyed by stream id and post id.
 * It also checks how MediumWrapperDAOImpl fills a draft's waiting medium wrappers once an upload
 * has a medium. Both DAOs share one Realm factory and transaction handler, so writes through one
 * are read back through the other. Each call is waited on with blockingAwait or blockingGet before
 * the next step reads.
 */
package ch.beekeeper.sdk.core.domains.streams.posts.draft

import android.app.Application
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUploadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraftRealmModel
import ch.beekeeper.sdk.core.domains.transactionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostDraftDAOImplTest {

    /**
     * One Realm factory backs both DAOs and the direct Realm read in the medium test, so all of
     * them see the same data.
     */
    private val realmFactory = TestRealmFactory()
    private val handler = realmFactory.transactionHandler()
    private val drafts = PostDraftDAOImpl(realmFactory, handler, TrampolineSchedulerProvider)
    private val wrappers = MediumWrapperDAOImpl(realmFactory, handler, TrampolineSchedulerProvider)

    @Test
    fun `drafts are kept per stream and post`() {
        // Both drafts have post id 0 and differ only by stream, so the second write must not
        // replace the first.
        drafts.createOrUpdatePostDraft(PostDraftRealmModel(id = 0, streamId = 1, title = "In stream 1")).blockingAwait()
        drafts.createOrUpdatePostDraft(PostDraftRealmModel(id = 0, streamId = 2, title = "In stream 2")).blockingAwait()

        assertEquals("In stream 2", drafts.getPostDraftByIds(streamId = 2, postId = 0).blockingGet()?.title)

        // Removing stream 1's draft must leave stream 2's draft, which has the same post id,
        // untouched.
        drafts.removePostDraft(streamId = 1, postId = 0).blockingAwait()
        assertEquals("In stream 2", drafts.getPostDraftByIds(streamId = 2, postId = 0).blockingGet()?.title)
    }

    @Test
    fun `an uploaded medium reaches the draft waiting for it, and a removed upload is cancelled`() {
        val draft = PostDraftRealmModel(id = 0, streamId = 1)
        // Each upload becomes a medium wrapper on the draft, and this call also saves the draft,
        // which is later found by stream 1 and post 0.
        drafts.addMediaToPostDraft(draft, listOf(FileUploadRealmModel(id = "u1"), FileUploadRealmModel(id = "u2"))).blockingAwait()

        // Upload u1 now carries medium 7, and the wrapper holding u1 gets it, so the draft's media
        // ids read [7].
        wrappers.addMediumToWrapperIfExists(FileUploadRealmModel(id = "u1", medium = MediumRealmModel(id = 7))).blockingAwait()
        val withMedium = drafts.getPostDraftByIds(1, 0).blockingGet()!!
        assertEquals(listOf(7), withMedium.media.map { it.id })

        // Removing upload u2 drops its wrapper from the draft but keeps the upload record, whose
        // status becomes CANCELLED, as the direct Realm query below shows.
        drafts.removeFileUploadFromPostDraft(withMedium, "u2").blockingAwait()
        val stored = drafts.getPostDraftByIds(1, 0).blockingGet()!!
        assertEquals(listOf("u1"), stored.mediumWrappers.map { it.fileUpload?.id })
        val removedUploadStatus = realmFactory.read { realm ->
            realm.where(FileUploadRealmModel::class.java).equalTo("id", "u2").findFirst()?.status
        }
        assertEquals(FileUpload.Status.CANCELLED.value, removedUploadStatus)

        // Removing medium 7 also removes the wrapper that held it, so no wrapper is left.
        drafts.removeMediumFromPostDraft(stored, mediumId = 7).blockingAwait()
        assertNull(drafts.getPostDraftByIds(1, 0).blockingGet()!!.mediumWrappers.firstOrNull())
    }
}
