package ch.beekeeper.sdk.ui.utils.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

object AudioUtils {

    /**
     * Asks other apps to stop playing until the returned request is handed to [abandonAudioFocus]
     * (null without an audio service); [onFocusChange] hears when the focus is lost or comes back.
     */
    @JvmStatic
    @JvmOverloads
    fun requestAudioFocus(context: Context, onFocusChange: (Int) -> Unit = {}): AudioFocusRequest? {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return null
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setOnAudioFocusChangeListener { onFocusChange(it) }
            .build()
        audioManager.requestAudioFocus(request)
        return request
    }

    /**
     * Gives back the focus of [request], so the apps it stopped may play again; null does nothing.
     */
    @JvmStatic
    fun abandonAudioFocus(context: Context, request: AudioFocusRequest?) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        request?.let(audioManager::abandonAudioFocusRequest)
    }
}
