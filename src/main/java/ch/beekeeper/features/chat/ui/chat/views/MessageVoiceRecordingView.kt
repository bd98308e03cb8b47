/*
 * A voice-recording message view shows a play/pause button, a loading spinner, a seek bar and a
 * time label, and reports taps and seeks to eventListener as VoiceRecordingEvent values. setMedium
 * gives the view its recording's uri and formatted duration. state then delivers playback state,
 * which the view applies only when its url matches that uri and otherwise resets to paused at
 * zero. Each property setter ends in updateViews or updatePlaybackTime, so the label shows the
 * live playback time when known and falls back to the total duration.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.ThemedProgressSpinner
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.SimpleOnSeekBarChangeListener
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotterknife.bindView

class MessageVoiceRecordingView constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    private val playButton: MessageVoiceRecordingPlayButton by bindView(R.id.play_button)
    private val loadingSpinner: ThemedProgressSpinner by bindView(R.id.voice_recording_loading_spinner)
    private val progressView: SeekBar by bindView(R.id.play_progress)
    private val timeView: TextView by bindView(R.id.playback_time)

    /**
     * Switching to a different uri, including null, clears the old playback time and refreshes the
     * views; assigning the same uri again does nothing, so rebinding the same medium keeps the
     * current display.
     */
    private var uri: Uri? = null; set(value) {
        if (field != value) {
            field = value
            if (value == null) {
                playbackTime = null
            }
            updateViews()
        }
    }
    /**
     * Formatted total length of the recording, shown whenever playbackTime is null.
     */
    private var duration: String? = null; set(value) {
        field = value
        updatePlaybackTime()
    }

    // The play button shows its pause state while playing or loading
    private val isPaused: Boolean
        get() = playbackState == MessageVoiceRecordingState.PlaybackState.PLAYING
            || playbackState == MessageVoiceRecordingState.PlaybackState.LOADING
    private val isLoading: Boolean
        get() = playbackState == MessageVoiceRecordingState.PlaybackState.LOADING
    /**
     * Drives the button's pause state, the spinner's visibility and whether seeking is allowed;
     * null counts as neither playing nor loading, so the button shows play.
     */
    private var playbackState: MessageVoiceRecordingState.PlaybackState? = null; set(value) {
        field = value
        updateViews()
    }
    private var playbackTime: String? = null; set(value) {
        field = value
        updatePlaybackTime()
    }

    private val defaultTextColor: Int by lazy { color(R.color.text_high_emphasis) }
    private val loadingSpinnerColor: Int by lazy { color(R.color.seekbar_progress) }

    /**
     * Injection runs before the layout is inflated, and the bound views are only touched after
     * setContentView, because the bindView lookups need the inflated layout.
     */
    init {
        provideChatComponent(context).inject(this)

        setContentView(R.layout.chat_message_voice_recording_view)

        playButton.setOnClickListener {
            eventListener?.invoke(VoiceRecordingEvent.Play(uri))
        }
        progressView.setOnSeekBarChangeListener(object : SimpleOnSeekBarChangeListener() {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                eventListener?.invoke(VoiceRecordingEvent.SeekStart(uri))
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Reports the position the user released the thumb at, read from the seek bar
                // itself.
                eventListener?.invoke(VoiceRecordingEvent.Seek(uri, progressView.progress))
            }
        })

        updateColors()
        updateViews()
    }

    /**
     * The same long-click listener is set on the children as well as the container, so a long
     * press on the button, spinner or time label reaches it too.
     */
    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        super.setOnLongClickListener(listener)
        playButton.setOnLongClickListener(listener)
        loadingSpinner.setOnLongClickListener(listener)
        timeView.setOnLongClickListener(listener)
    }

    private fun updateViews() {
        playButton.setPaused(isPaused)
        playButton.isInvisible = isLoading
        loadingSpinner.setVisible(isLoading)
        // Seeking is blocked while loading and when no one listens for events.
        progressView.isEnabled = !isLoading && eventListener != null

        updatePlaybackTime()
    }

    private fun updatePlaybackTime() {
        // For example, a playbackTime of "0:12" is shown while playing; once it is null, the
        // duration such as "1:05" returns.
        timeView.text = playbackTime ?: duration
    }

    private fun updateColors() {
        loadingSpinner.setColor(loadingSpinnerColor)
        timeView.setTextColor(defaultTextColor)
    }

    /**
     * A null medium clears both uri and duration. The duration is read as milliseconds, so 65000
     * becomes 65 seconds before DateUtils.formatDuration formats it.
     */
    fun setMedium(voiceRecording: MediumRealmModel?) {
        uri = voiceRecording?.url?.toUri()
        duration = voiceRecording?.duration?.toDuration(DurationUnit.MILLISECONDS)?.let { DateUtils.formatDuration(it) }
    }

    var state: MessageVoiceRecordingState? = null; set(value) {
        field = value
        updateState(value)
    }

    /**
     * Matching on url means only the view holding the active recording reflects the state, and
     * every other view resets. A null offset leaves the seek bar where it is, and toInt truncates
     * the offset, so 42.7 becomes 42.
     */
    private fun updateState(state: MessageVoiceRecordingState?) {
        if (state != null && state.url == uri) {
            playbackState = state.state
            state.offsetPercentage?.let {
                progressView.progress = it.toInt()
            }
            playbackTime = state.playbackTime?.localize(context)?.toString()
        } else {
            playbackState = MessageVoiceRecordingState.PlaybackState.PAUSED
            progressView.progress = 0
            playbackTime = null
        }
    }

    /**
     * Assigning null turns off clicks and seeking, which leaves the view display-only.
     */
    var eventListener: ((VoiceRecordingEvent) -> Unit)? = null
        set(value) {
            field = value
            playButton.isClickable = value != null
            progressView.isEnabled = value != null && !isLoading
        }

    /**
     * Every event carries the uri so the receiver can tell which recording it came from.
     */
    sealed class VoiceRecordingEvent(val uri: Uri?) {
        class SeekStart(uri: Uri?) : VoiceRecordingEvent(uri)
        class Seek(uri: Uri?, val percentage: Int) : VoiceRecordingEvent(uri)
        class Play(uri: Uri?) : VoiceRecordingEvent(uri)
    }
}
