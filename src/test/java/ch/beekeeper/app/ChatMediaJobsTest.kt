package ch.beekeeper.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.media.AudioManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.customviews.CircularButton
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The chat's media jobs, each from the signed-in start (Mira, user 1) in a conversation with Tomas
 * (user 2), who holds a chat session of his own: what the user sends went through the tenant's
 * storage, and the message that reaches Tomas refers to the upload.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatMediaJobsTest : ChatJobs() {

    /** Mira's conversation with [tomas], opened from her Chats tab on his message [text]. */
    private fun conversation(tomas: ChatSteps.Peer, text: String): Activity {
        tomas.send(ChatSteps.jid(1), text)
        return ChatSteps.open(ChatSteps.chatsTab(ChatSteps.signIn(1)), text)
    }

    /** Picks [name] through the message bar's attachment [type] and sends it from its confirm screen (or lets [use] work on it). */
    private fun attach(chat: Activity, type: String, name: String, use: (Activity) -> Unit = { confirm(it, name) }) {
        // the screens started on the way here (Robolectric keeps them all)
        shadowOf(chat).clearNextStartedActivities()
        ChatSteps.tap(chat, R.id.attachment_button)
        ChatSteps.tapText(chat.window.decorView, type)
        MediaSteps.pick(chat, name)
        ChatSteps.forResult(chat, use)
    }

    /**
     * Sends what the confirm screen [confirm] shows, once the tenant has the upload of [name] (the
     * screen offers sending before a photo's upload has started, and leaves out a photo without one).
     */
    private fun confirm(confirm: Activity, name: String) {
        requireNotNull(ChatSteps.await { server.state.locked { (media + files).any { it.id !in earlier && it.name == name } }.takeIf { it } }) { "$name not uploaded" }
        requireNotNull(ChatSteps.await { ChatSteps.sendOffered(confirm).takeIf { it } }) { "nothing offered for sending" }
        confirm.findViewById<EditText>(R.id.message_input).onEditorAction(EditorInfo.IME_ACTION_SEND)
    }

    /** The uploads that the tenant had registered when the test began. */
    private val earlier = server.state.locked { (media + files).map { it.id }.toSet() }

    /** The message [received] refers to the new upload [name] that the tenant's storage holds. */
    private fun assertRefers(received: String, name: String) {
        val upload = requireNotNull(server.state.locked { (media + files).lastOrNull { it.id !in earlier && it.name.startsWith(name) } }) { "$name not uploaded" }
        assertTrue(received, upload.key in received && server.state.locked { upload.key in storage })
    }

    @Test
    fun `a file picked in a conversation is confirmed and reaches the other user as an attachment`() {
        val tomas = ChatSteps.peer(2)
        val chat = conversation(tomas, "Send me the plan")
        attach(chat, "File", "agenda.pdf")
        assertRefers(ChatSteps.awaitReceived(tomas, "file-attachment", "agenda.pdf"), "agenda.pdf")
    }

    @Test
    fun `a photo picked from the gallery in a conversation is confirmed and reaches the other user`() {
        val tomas = ChatSteps.peer(2)
        val chat = conversation(tomas, "How do the trays look?")
        attach(chat, "Gallery", "tray.png")
        assertRefers(ChatSteps.awaitReceived(tomas, "file-attachment", "tray.png"), "tray.png")
    }

    @Test
    fun `a photo whose upload failed shows beside the error on its confirm screen`() {
        val chat = conversation(ChatSteps.peer(2), "Did the trays arrive?")
        // the tenant out of reach while the photo uploads
        server.reachable = false
        try {
            attach(chat, "Gallery", "tray.png") { confirm ->
                ChatSteps.awaitText(confirm, "The photo could not be uploaded")
                val frame = confirm.findViewById<View>(R.id.error_media_preview_wrapper)
                assertTrue("the photo's frame is not shown beside the error", frame.isShown)
                assertNotNull("the frame does not hold the photo", ChatSteps.await { frame.find<ImageView> { it.isShown && ((it.drawable as? TransitionDrawable)?.run { getDrawable(numberOfLayers - 1) } ?: it.drawable) is BitmapDrawable } })
                confirm.finish()
            }
        } finally {
            server.reachable = true
        }
    }

    @Test
    fun `a photo shared from another app goes to the chat picked`() {
        val tomas = ChatSteps.peer(2)
        tomas.send(ChatSteps.jid(1), "Any photos of the stall?")
        ChatSteps.signIn(1)
        // Android's part: the activity that the manifest names for the share gets it.
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, MediaSteps.file("tray.png"))
        val target = requireNotNull(AppStartDriver.application.packageManager.resolveActivity(share, 0)) { "no activity takes the share" }
        share.setClassName(target.activityInfo.packageName, target.activityInfo.name)
        val home = AppStartDriver.open(requireNotNull(AppStartDriver.open(share).second) { "the share opened nothing" }, timeoutMs = 0).first.get()
        StreamSteps.awaitInDialog("Chats", tap = true)
        val chat = ChatSteps.open(ChatSteps.next(home), "Any photos of the stall?")
        ChatSteps.forResult(chat) { confirm(it, "tray.png") }
        assertRefers(ChatSteps.awaitReceived(tomas, "file-attachment", "tray.png"), "tray.png")
    }

    /** The user's finger on [view]: [action] at its middle. */
    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.width / 2f, view.height / 2f, 0))
    }

    @Test
    fun `a voice message recorded while the send button is held reaches the other user`() {
        shadowOf(AppStartDriver.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Android's part: the device's player knows the recording (Robolectric's knows no file)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_500, 0) }
        val tomas = ChatSteps.peer(2)
        val chat = conversation(tomas, "Can you talk?")
        chat.findViewById<EditText>(R.id.message_input).requestFocus()
        val button = chat.findViewById<CircularButton>(R.id.send_button)
        requireNotNull(ChatSteps.await { (button.iconResource == R.drawable.microphone_button).takeIf { it } }) { "no record button" }
        touch(button, MotionEvent.ACTION_DOWN)
        requireNotNull(ChatSteps.await { chat.findViewById<View>(R.id.recording_group).takeIf { it.isShown } }) { "not recording" }
        // held until the bar's clock shows a second, the shortest recording that is kept: the recorder measures
        // on the device's clock, which passes here only as the steps let the main looper's time pass
        val clock = chat.findViewById<TextView>(R.id.recording_label)
        requireNotNull(ChatSteps.await { clock.text.takeIf { it.isNotEmpty() && it.toString() != "0:00" } }) { "the recording's clock stands at ${clock.text}" }
        touch(button, MotionEvent.ACTION_UP)
        requireNotNull(ChatSteps.await { ChatSteps.sendOffered(chat).takeIf { it } }) { "the recording is not offered for sending" }
        // played back before it is sent: playing asks the device's other players to wait, and its end lets them play again
        val play = requireNotNull(ChatSteps.await { chat.findViewById<View>(R.id.recording_player).findViewById<View>(R.id.play_button).takeIf { it.isShown } }) { "the recording can't be played" }
        play.performClick()
        val sound = shadowOf(AppStartDriver.application.getSystemService(AudioManager::class.java))
        val focus = requireNotNull(ChatSteps.await { sound.lastAudioFocusRequest?.audioFocusRequest }) { "the recording did not ask for the sound" }
        assertNotNull("the recording kept the sound after its end", ChatSteps.await { sound.lastAbandonedAudioFocusRequest?.takeIf { it === focus } })
        touch(button, MotionEvent.ACTION_DOWN)
        touch(button, MotionEvent.ACTION_UP)
        assertRefers(ChatSteps.awaitReceived(tomas, "file-attachment", "voice_recording"), "voice_recording")
    }
}
