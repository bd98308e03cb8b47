/*
 * Turns an autocomplete edit text into a mention editor: MentionUtils finds a query near the
 * caret, and suggestions are filtered only for a single caret with a query present. Choosing a
 * suggestion either lets the subclass insert a mention over the query range, or, for the literal
 * "search" suggestion, emits the typed query on searchRequests. bindTextChangeListener reports
 * text changes, deletes any mention span whose text was edited, and returns a Destroyable that
 * detaches the watcher.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.spans.MentionReplacementSpan
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.SimpleTextWatcher
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

abstract class BaseMentionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ImageEditText(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * Exposed as a plain Observable and emitted to only through triggerSearchRequest. As a
     * PublishSubject, it delivers to each subscriber only the queries sent after it subscribed.
     */
    val searchRequests: Observable<String> = PublishSubject.create()

    init {
        provideUIComponent(context).inject(this)
    }

    /**
     * Reads android:maxLength from the XML attributes and uses Int.MAX_VALUE when it is absent.
     */
    protected val maxLength: Int = ViewUtils.getAttributeValue(context, attrs, android.R.attr.maxLength, Int.MAX_VALUE)

    override fun enoughToFilter(): Boolean {
        // A range selection, an empty field or text with no mention query at the caret suppresses
        // filtering.
        return selectionStart != NO_SELECTION &&
                selectionStart == selectionEnd &&
                text.isNotEmpty() &&
                MentionUtils.getMentionQuery(text, selectionStart) != null
    }

    override fun performFiltering(text: CharSequence, keyCode: Int) {
        if (selectionStart != NO_SELECTION && selectionStart == selectionEnd && text.isNotEmpty()) {
            filter?.filter(MentionUtils.getMentionQuery(text, selectionStart))
        }
    }

    override fun setSelection(index: Int) {
        // Clamps to the text length; for example, index 12 on a 10-character text selects offset
        // 10.
        super.setSelection(index.coerceAtMost(text.length))
    }

    override fun showDropDown() {
        layout?.let { layout ->
            val line = layout.getLineForOffset(selectionStart)
            // Moves the drop-down up from below the view to below the caret's line. For example,
            // line bottom 120, ascent -30 and height 200 give 120 + 30 - 200 = -50.
            dropDownVerticalOffset = layout.getLineBottom(line) - layout.getLineAscent(line) - height
        }
        super.showDropDown()
    }

    override fun onSelectionChanged(selectionStart: Int, selectionEnd: Int) {
        super.onSelectionChanged(selectionStart, selectionEnd)
        // Layout is null before the first layout pass, and showDropDown needs it to place the
        // list.
        if (layout != null && enoughToFilter()) {
            performFiltering(text, 0)
            showDropDown()
        }
    }

    override fun replaceText(text: CharSequence?) {
        // An empty or null suggestion changes nothing.
        if (text.isNullOrEmpty()) return
        // Ends any IME composition first, so the replacement does not collide with an active
        // composing region.
        clearComposingText()
        val currentText = this.text
        val queryStart = MentionUtils.getMentionQueryStart(currentText, selectionStart)
        queryStart?.let {
            val queryEnd = MentionUtils.getMentionQueryEnd(currentText, selectionStart)
            // The "search" suggestion requests a search for the typed query instead of inserting a mention
            if (text == "search") {
                // Skips the character at queryStart; for example, "@ann" spanning 5 to 9 sends
                // "ann".
                triggerSearchRequest(currentText.subSequence(queryStart + 1, queryEnd).toString())
            } else {
                addMentionFromSuggestion(text.toString(), queryStart, queryEnd)
            }
        }
    }

    private fun triggerSearchRequest(searchQuery: String) {
        (searchRequests as PublishSubject).onNext(searchQuery)
    }

    fun bindTextChangeListener(onChange: (String) -> Unit): Destroyable {
        val textWatcher = object : SimpleTextWatcher() {
            var textBefore: String? = null

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                textBefore = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
                val newTextAfter = s.toString()
                // Edits that leave the text identical, such as span-only changes, are not
                // reported.
                if (newTextAfter == textBefore) {
                    return
                }

                for (span in s.getSpans(0, s.length, MentionReplacementSpan::class.java)) {
                    val spanStart = s.getSpanStart(span)
                    val spanEnd = s.getSpanEnd(span)
                    // Deleting the edited mention fires this watcher again, and that nested call
                    // reports the new text; returning here keeps the text from being reported
                    // twice.
                    if (s.subSequence(spanStart, spanEnd).toString() != span.originalText) {
                        s.delete(spanStart, spanEnd)
                        return
                    }
                }
                onChange(newTextAfter)
            }
        }
        addTextChangedListener(textWatcher)
        return object : Destroyable {
            override fun destroy() {
                removeTextChangedListener(textWatcher)
            }
        }
    }

    /**
     * Subclasses replace the query range from start to end with the chosen suggestion.
     */
    protected abstract fun addMentionFromSuggestion(suggestionText: String, start: Int, end: Int)

    companion object {
        // Matches the value TextView returns for selectionStart when there is no selection.
        const val NO_SELECTION = -1
    }

}
