package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import ch.beekeeper.sdk.ui.activities.StreamActivity
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

/**
 * The labels of a post or a stream: tapping one opens the stream listing only the posts with that
 * label; the label the list is already filtered by ([markedLabel]) is highlighted in the tenant's
 * colour and opens nothing.
 */
class PostLabelAdapter(context: Context) : LabelAdapter(context) {

    private val colors = context.provideUIComponent().beekeeperColors()

    /**
     * The stream the labels belong to (0: none, taps open nothing).
     */
    var streamId: Int = NO_STREAM

    var markedLabel: String? = null
        set(value) {
            if (field == value) return
            field = value
            dataChanged()
        }

    /**
     * Same as setting [streamId]; null: none.
     */
    fun setStreamId(streamId: Int?) {
        this.streamId = streamId ?: NO_STREAM
    }

    override fun isMarked(label: String): Boolean = label == markedLabel

    override fun markedColors(): Pair<Int, Int> = colors.link to colors.linkContrast

    override fun onLabelClick(label: String) {
        if (streamId == NO_STREAM || isMarked(label)) return
        StreamActivity.IntentBuilder(streamId)
            .filterLabel(label)
            .startActivity(context)
    }

    private companion object {
        const val NO_STREAM = 0
    }
}
