package ch.beekeeper.sdk.core.utils.html.composer

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import ch.beekeeper.sdk.core.utils.html.tags.HtmlTag
import ch.beekeeper.sdk.core.utils.html.utils.TagRange
import ch.beekeeper.sdk.core.utils.html.utils.isTagSpan
import ch.beekeeper.sdk.core.utils.html.utils.readTagRanges
import ch.beekeeper.sdk.core.utils.html.utils.tagToSpan
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.reflect.KClass

/**
 * The model behind the message composer's rich text: which tags (bold, link, mention...) cover
 * which part of the text. The view reports its text changes and the user's formatting actions;
 * after each change [spannableUpdates] emits, and the view puts the resulting spans on its text
 * with [applyStyleForSpannable].
 *
 * Ranges are given as `selectionStart..selectionEnd`: [IntRange.first] is the start and
 * [IntRange.last] the (exclusive) end, so an empty selection has first == last.
 */
internal class RichTextComposer(
    private val supportedTags: Set<HtmlTag>,
    private val linkHandler: ((Context, String) -> Unit)?,
) {

    private val updates = PublishSubject.create<Unit>()

    /**
     * Emits after every change of the tags.
     */
    val spannableUpdates: Observable<Unit> = updates

    private var text: String = ""
    private var ranges: List<TagRange> = emptyList()

    /**
     * Tags switched on or off at the cursor, for the text typed next there.
     */
    private var pendingCursor: Int = -1
    private val pendingOn = mutableListOf<HtmlTag>()
    private val pendingOff = mutableSetOf<KClass<out HtmlTag>>()

    /**
     * Takes over the text and the tags of its spans (e.g. a draft or a text with a new mention).
     */
    fun setComposerState(text: Spanned) {
        this.text = text.toString()
        ranges = readTagRanges(text).filter { isSupported(it.tag) }.normalized()
        clearPending()
        updates.onNext(Unit)
    }

    /**
     * Follows an edit of the text: tags after the edit move with their text, tags over deleted
     * text shrink (and go when empty), and text typed at the end of a bold, italic, underline or
     * strikethrough part continues it. [cursorPosition] tells where the edit happened when the
     * same characters repeat.
     */
    fun onTextChanged(newText: String, cursorPosition: Int) {
        val oldText = text
        if (newText == oldText) return
        val edit = findEdit(oldText, newText, cursorPosition)
        text = newText
        ranges = ranges.mapNotNull { it.applyEdit(edit) }
        if (edit.inserted > 0 && edit.position == pendingCursor) {
            val insertedEnd = edit.position + edit.inserted
            ranges = ranges.flatMap { range ->
                if (range.tag::class in pendingOff) range.without(edit.position, insertedEnd) else listOf(range)
            }
            pendingOn.forEach { tag ->
                ranges = ranges.flatMap { range ->
                    if (!range.tag.isCompatibleWith(tag)) range.without(edit.position, insertedEnd) else listOf(range)
                } + TagRange(tag, edit.position, insertedEnd)
            }
        }
        ranges = ranges.normalized()
        clearPending()
        updates.onNext(Unit)
    }

    /**
     * The tags at [range]: over a selection, those that cover all of it; at the cursor, those that
     * the next typed character would get.
     */
    fun getTags(range: IntRange): List<HtmlTag> {
        val start = range.first.coerceAtLeast(0)
        val end = range.last.coerceAtLeast(start)
        if (start == end) {
            val continuing = ranges
                .filter { it.start < start && (start < it.end || start == it.end && it.tag is HtmlTag.ExtandableTag) }
                .map { it.tag }
                .filter { pendingCursor != start || it::class !in pendingOff }
            val pending = if (pendingCursor == start) pendingOn else emptyList()
            return (continuing + pending).distinct()
        }
        return ranges.map { it.tag }.distinct().filter { tag ->
            covers(ranges.filter { it.tag == tag }, start, end)
        }
    }

    /**
     * Puts [tag] on the selection; tags it cannot be combined with (e.g. a link on a mention)
     * are taken off there. At the cursor, the tag is kept for the text typed next.
     */
    fun addSpan(range: IntRange, tag: HtmlTag) {
        if (!isSupported(tag)) return
        val start = range.first.coerceIn(0, text.length)
        val end = range.last.coerceIn(start, text.length)
        if (start == end) {
            if (pendingCursor != start) clearPending()
            pendingCursor = start
            pendingOff.remove(tag::class)
            pendingOn.removeAll { it::class == tag::class }
            pendingOn.add(tag)
        } else {
            ranges = ranges
                .flatMap { existing ->
                    when {
                        !existing.tag.isCompatibleWith(tag) -> existing.without(start, end)
                        existing.tag::class == tag::class && existing.tag != tag -> existing.without(start, end)
                        else -> listOf(existing)
                    }
                }
                .plus(TagRange(tag, start, end))
                .normalized()
        }
        updates.onNext(Unit)
    }

    /**
     * Takes tags of [tagClass] off the selection (splitting a tag that goes on beyond it); at the
     * cursor, the text typed next will not get them.
     */
    fun removeSpan(range: IntRange, tagClass: KClass<out HtmlTag>) {
        val start = range.first.coerceIn(0, text.length)
        val end = range.last.coerceIn(start, text.length)
        if (start == end) {
            if (pendingCursor != start) clearPending()
            pendingCursor = start
            pendingOn.removeAll { it::class == tagClass }
            pendingOff.add(tagClass)
        } else {
            ranges = ranges.flatMap { if (it.tag::class == tagClass) it.without(start, end) else listOf(it) }.normalized()
        }
        updates.onNext(Unit)
    }

    /**
     * Replaces the tag spans of [spannable] (the composer's text) by the current tags.
     */
    fun applyStyleForSpannable(spannable: Spannable) {
        spannable.getSpans(0, spannable.length, Any::class.java)
            .filter { isTagSpan(it) }
            .forEach { spannable.removeSpan(it) }
        ranges.forEach { range ->
            val start = range.start.coerceIn(0, spannable.length)
            val end = range.end.coerceIn(start, spannable.length)
            if (end > start) {
                val flags = if (range.tag is HtmlTag.ExtandableTag) Spanned.SPAN_EXCLUSIVE_INCLUSIVE else Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                spannable.setSpan(tagToSpan(range.tag, linkHandler), start, end, flags)
            }
        }
    }

    private fun isSupported(tag: HtmlTag): Boolean = supportedTags.any { it::class == tag::class }

    private fun clearPending() {
        pendingCursor = -1
        pendingOn.clear()
        pendingOff.clear()
    }

    /**
     * One edit: at [position], [removed] characters replaced by [inserted] ones.
     */
    private data class Edit(val position: Int, val removed: Int, val inserted: Int)

    private fun findEdit(old: String, new: String, cursor: Int): Edit {
        val delta = new.length - old.length
        // The edit ends at the cursor; the common prefix bounds its start.
        var prefix = 0
        val maxPrefix = minOf(old.length, new.length)
        while (prefix < maxPrefix && old[prefix] == new[prefix]) prefix++
        var suffix = 0
        while (suffix < maxPrefix - prefix && old[old.length - 1 - suffix] == new[new.length - 1 - suffix]) suffix++
        var position = prefix
        if (delta > 0 && cursor in (delta..new.length)) {
            // Typing the same character again (e.g. "l" in "hel|lo") leaves the place ambiguous;
            // the cursor says where the new text ends.
            val candidate = cursor - delta
            if (candidate <= prefix && new.regionMatches(0, old, 0, candidate) &&
                new.regionMatches(cursor, old, candidate, old.length - candidate)
            ) {
                position = candidate
                return Edit(position, 0, delta)
            }
        }
        if (delta < 0 && cursor in (0..new.length)) {
            // Deleting one of repeated characters leaves the place ambiguous too; the cursor
            // says where the deleted text started.
            if (cursor <= prefix && new.regionMatches(0, old, 0, cursor) &&
                new.regionMatches(cursor, old, cursor - delta, new.length - cursor)
            ) {
                return Edit(cursor, -delta, 0)
            }
        }
        val removed = old.length - prefix - suffix
        val inserted = new.length - prefix - suffix
        return Edit(position, removed, inserted)
    }

    /**
     * The edit as a deletion followed by an insertion at its position. Text that replaces tagged
     * text (e.g. an autocorrected word) keeps the tags; text typed at the end of a continuable tag
     * continues it, text typed at the start of a tag does not get it.
     */
    private fun TagRange.applyEdit(edit: Edit): TagRange? {
        val position = edit.position
        val deletedEnd = position + edit.removed
        fun afterDeletion(index: Int) = when {
            index <= position -> index
            index >= deletedEnd -> index - edit.removed
            else -> position
        }
        val startAfterDeletion = afterDeletion(start)
        val endAfterDeletion = afterDeletion(end)
        val startWasReplaced = edit.removed > 0 && start in position until deletedEnd
        val newStart = if (startAfterDeletion < position || startWasReplaced) startAfterDeletion else startAfterDeletion + edit.inserted
        val grows = endAfterDeletion > position ||
            endAfterDeletion == position && (edit.removed > 0 && end > position || tag is HtmlTag.ExtandableTag && startAfterDeletion < position)
        val newEnd = if (grows) endAfterDeletion + edit.inserted else endAfterDeletion
        return if (newEnd > newStart) copy(start = newStart, end = newEnd) else null
    }

    private fun TagRange.without(from: Int, to: Int): List<TagRange> = listOfNotNull(
        copy(end = minOf(end, from)).takeIf { it.end > it.start },
        copy(start = maxOf(start, to)).takeIf { it.end > it.start },
    ).ifEmpty { if (to <= start || from >= end) listOf(this) else emptyList() }

    /**
     * Merges overlapping or touching ranges of the same tag, in text order.
     */
    private fun List<TagRange>.normalized(): List<TagRange> =
        groupBy { it.tag }.flatMap { (_, sameTag) ->
            sameTag.sortedBy { it.start }.fold(mutableListOf<TagRange>()) { merged, range ->
                val last = merged.lastOrNull()
                if (last != null && range.start <= last.end) {
                    merged[merged.lastIndex] = last.copy(end = maxOf(last.end, range.end))
                } else {
                    merged.add(range)
                }
                merged
            }
        }.sortedWith(compareBy({ it.start }, { it.end }))

    private fun covers(sameTag: List<TagRange>, start: Int, end: Int): Boolean =
        sameTag.any { it.start <= start && it.end >= end }
}
