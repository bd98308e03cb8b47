package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import javax.inject.Inject

/**
 * The round play button of a voice recording: shows pause while the recording plays (or loads)
 * and play otherwise, in the tenant's link colour.
 */
class MessageVoiceRecordingPlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    @Inject
    lateinit var colors: BeekeeperColors

    private var paused: Boolean? = null

    init {
        context.provideChatComponent().inject(this)
        background = null
        setPaused(false)
    }

    /**
     * [paused] true shows the pause symbol (playing), false the play symbol.
     */
    fun setPaused(paused: Boolean) {
        if (this.paused == paused) return
        this.paused = paused
        setImageResource(if (paused) R.drawable.ic_voice_recording_pause else R.drawable.ic_voice_recording_play)
        setColorFilter(colors.link)
        contentDescription = context.getString(
            if (paused) R.string.content_description_pause_voice_recording else R.string.content_description_play_voice_recording
        )
    }
}
