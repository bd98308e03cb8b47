package ch.beekeeper.app

import android.content.Intent
import ch.beekeeper.sdk.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sharing into the app from another app, from the signed-in start: Android resolves the share
 * through the manifest's filter and starts the app with it; the app asks where to share to, and
 * the content reaches a new post of the stream picked.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
class ShareJobsTest : TenantJobs() {

    /** Android's part: the activity that the manifest names for [share] gets it. */
    private fun deliver(share: Intent): android.app.Activity {
        val target = requireNotNull(AppStartDriver.application.packageManager.resolveActivity(share, 0)) { "no activity takes ${share.action} ${share.type}" }
        share.setClassName(target.activityInfo.packageName, target.activityInfo.name)
        val (_, home) = AppStartDriver.open(share)
        return AppStartDriver.open(requireNotNull(home) { "the share opened nothing" }, timeoutMs = 0).first.get()
    }

    @Test
    fun `a text and a photo shared from another app become a post of the stream picked`() {
        StreamSteps.signIn(server, TOMAS)
        val before = server.state.locked { media.size }
        val home = deliver(
            Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_TEXT, "Seen at the market.").putExtra(Intent.EXTRA_STREAM, MediaSteps.file("tray.png"))
        )
        StreamSteps.awaitInDialog("Streams", tap = true)
        val picker = StreamSteps.openNext(home)
        StreamSteps.awaitText(picker, "Bakery Floor")
        AppStartDriver.click(picker, "Bakery Floor")
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val editor = StreamSteps.openNext(home)
        assertNotNull(AppStartDriver.await { server.state.locked { media.drop(before).firstOrNull { it.name == "tray.png" } } })
        MediaSteps.awaitUploaded(editor, 1)
        shadowOf(editor).clickMenuItem(R.id.menubtn_save_post)
        val post = StreamSteps.awaitServer(server, "no shared post") { posts.firstOrNull { it.text == "Seen at the market." } }
        assertEquals(12 to listOf("tray.png"), post.streamId to server.state.locked { post.media.map { id -> media.first { it.id == id }.name } })
    }

    companion object {
        private const val TOMAS = "tomas.lind@lakeside.example"
    }
}
