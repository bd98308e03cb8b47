package ch.beekeeper.sdk.ui.domains.videos.events

import android.net.Uri
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import kotlin.time.Duration

/**
 * What the video screen tells its player to do.
 */
sealed class VideoEvent : BaseActivityEvent() {
    /**
     * Play the video at [url] from its start.
     */
    data class LoadVideo(val url: Uri) : VideoEvent()

    /**
     * Continue the video at [position].
     */
    data class SeekTo(val position: Duration) : VideoEvent()
}
