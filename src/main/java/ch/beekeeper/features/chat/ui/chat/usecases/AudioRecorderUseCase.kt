/*
 * Each subscription gets its own cache file, recorder and tick stream; only the latest one is kept
 * in activeRecording, which is how stop() finds the recording to end. stop() does not touch the
 * stream directly. It runs the onStop callback that the subscription stored, and that callback
 * emits the result and completes. The stream is subscribed on the main thread, while ticks are
 * emitted from the computation scheduler.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.media.MediaRecorder
import android.net.Uri
import androidx.core.net.toUri
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.CacheFileManager
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.utils.VibrationUtils
import ch.beekeeper.sdk.ui.utils.audio.AudioRecorderFactory
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Records a voice message from the microphone into a new file of the cache: subscribing starts the
 * recording (with a short vibration), which reports how long it runs every [TICK_INTERVAL]; [stop]
 * ends it (vibrating again) and the stream completes with the [RecordingStatus.Finished] file.
 * Disposing before [stop] discards the recording.
 */
class AudioRecorderUseCase @Inject constructor(
    private val audioRecorderFactory: AudioRecorderFactory,
    private val cacheFileManager: CacheFileManager,
    private val fileUtils: FileUtils,
    private val vibrationUtils: VibrationUtils,
    private val schedulerProvider: SchedulerProvider,
    private val preferences: UserPreferences,
    private val clock: Clock,
) {

    /**
     * Recording is emitted on each tick with the time elapsed so far. Finished is emitted once,
     * just before completion.
     */
    sealed class RecordingStatus {
        data class Recording(val duration: Duration) : RecordingStatus()

        data class Finished(val duration: Duration, val file: Uri) : RecordingStatus()
    }

    /**
     * The identity checks below clear this field only if it still holds their own recording. That
     * way an older subscription's cleanup cannot clear a newer one.
     */
    private var activeRecording: ActiveRecording? = null

    operator fun invoke(): Observable<RecordingStatus> = Observable.create<RecordingStatus> { emitter ->
        val file = cacheFileManager.createCacheFile(createFileName())
        // If the recorder cannot be created, the still empty cache file is deleted and the
        // exception rethrown, so the subscriber gets onError.
        val recorder = try { audioRecorderFactory.create(file) } catch (e: Exception) { file.delete(); throw e }
        val recording = ActiveRecording(recorder, file, clock.elapsedRealtime())
        activeRecording = recording
        try {
            // If start fails, the recorder is released before its file is deleted, and the error
            // reaches the subscriber.
            recorder.start()
        } catch (e: RuntimeException) {
            if (activeRecording === recording) activeRecording = null
            recording.release()
            file.delete()
            throw e
        }
        vibrationUtils.vibrate()

        // Observable.interval waits one period before its first tick, so the first Recording
        // status arrives about 100 ms in.
        val ticks = Observable.interval(TICK_INTERVAL.inWholeMilliseconds, TimeUnit.MILLISECONDS, schedulerProvider.computation())
            .subscribe { emitter.onNext(RecordingStatus.Recording(recording.duration())) }

        // Ticks are disposed first so that no Recording follows Finished. The duration is taken
        // before release, so stopping the recorder is not counted in it.
        recording.onStop = {
            ticks.dispose()
            val duration = recording.duration()
            recording.release()
            vibrationUtils.vibrate()
            emitter.onNext(RecordingStatus.Finished(duration, file.toUri()))
            emitter.onComplete()
        }

        // This runs on dispose and also right after onComplete. After stop, release() has already
        // run and returns false, so the finished file is kept. Only a recording still running is
        // deleted.
        emitter.setCancellable {
            ticks.dispose()
            if (activeRecording === recording) activeRecording = null
            // Disposed while still recording: nothing is kept.
            if (recording.release()) file.delete()
        }
    }.subscribeOn(schedulerProvider.mainThread())

    /**
     * Ends the running recording, if any.
     */
    fun stop() {
        // The field is cleared before the callback runs, so a second stop() finds nothing and
        // returns.
        val recording = activeRecording ?: return
        activeRecording = null
        recording.onStop?.invoke()
    }

    /**
     * With user id 42 and time 1000, this gives voice_recording_42_1000 plus the extension found
     * for audio/mp4, or m4a when none is found.
     */
    private fun createFileName(): String =
        "$FILE_NAME_PREFIX${preferences.userId}_${clock.time()}.${fileUtils.getFileExtensionFromMimeType(MIME_TYPE) ?: FALLBACK_EXTENSION}"

    /**
     * This is an inner class so that duration() can read the use case's clock.
     */
    private inner class ActiveRecording(
        private val recorder: MediaRecorder,
        val file: File,
        private val startedAt: Long,
    ) {
        /**
         * This is set only after the recorder has started. stop() invokes it.
         */
        var onStop: (() -> Unit)? = null

        private var released = false

        /**
         * Started at 5000 and read at 7350, this gives 2350 ms.
         */
        fun duration(): Duration = (clock.elapsedRealtime() - startedAt).milliseconds

        /**
         * Stops the recorder once; true when it was still recording.
         */
        fun release(): Boolean {
            // The guard makes the onStop and cancel paths share one release. Only the first caller
            // gets true.
            if (released) return false
            released = true
            try {
                recorder.stop()
            } catch (e: RuntimeException) {
                // Stopped right after starting: the recorder has nothing to write.
            }
            // The recorder is released even when stop threw.
            recorder.release()
            return true
        }
    }

    private companion object {
        /**
         * One tick every 100 ms gives about ten progress updates per second.
         */
        val TICK_INTERVAL = 100.milliseconds
        /**
         * This is used only to pick the file extension.
         */
        const val MIME_TYPE = "audio/mp4"
        const val FALLBACK_EXTENSION = "m4a"
        const val FILE_NAME_PREFIX = "voice_recording_"
    }
}
