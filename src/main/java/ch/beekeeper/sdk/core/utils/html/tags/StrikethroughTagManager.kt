package ch.beekeeper.sdk.core.utils.html.tags

import android.text.Editable
import android.text.Spanned
import android.text.style.StrikethroughSpan

/**
 * Strikes through the text between an opening and a closing strikethrough tag.
 */
internal class StrikethroughTagManager {

    fun handleStrikethroughTag(opening: Boolean, output: Editable) {
        if (opening) {
            output.startMark(StrikethroughMark())
        } else {
            output.endMark<StrikethroughMark> { StrikethroughSpan() }
        }
    }

    private class StrikethroughMark
}

/**
 * Puts a zero-length marker at the end of the text, where a tag opens.
 */
internal fun Editable.startMark(mark: Any) {
    setSpan(mark, length, length, Spanned.SPAN_MARK_MARK)
}

/**
 * Replaces the last open marker of type [T] by the span [create] makes, covering the text from
 * the marker to the end; an empty range gets no span.
 */
internal inline fun <reified T : Any> Editable.endMark(create: (T) -> Any?) {
    val mark = getSpans(0, length, T::class.java).lastOrNull() ?: return
    val start = getSpanStart(mark)
    removeSpan(mark)
    if (start in 0 until length) {
        create(mark)?.let { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}
