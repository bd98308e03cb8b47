package ch.beekeeper.sdk.ui.utils.extensions

import android.text.Editable
import android.text.SpanWatcher
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable

// Listeners on text fields that are removed again by destroying the returned Destroyable, so a
// screen can own them (`.ownedBy(destroyer)`).

/**
 * Calls [onChanged] with the text after every change.
 */
fun TextView.bindTextChangeListener(onChanged: (Editable) -> Unit): Destroyable =
    bindTextWatcher(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable) = onChanged(s)
    })

fun TextView.bindTextWatcher(watcher: TextWatcher): Destroyable {
    addTextChangedListener(watcher)
    return object : Destroyable {
        override fun destroy() = removeTextChangedListener(watcher)
    }
}

/**
 * Calls [action] when the keyboard's action key with the given id (e.g. IME_ACTION_SEND) is
 * pressed; other keys keep their default behaviour.
 */
fun TextView.bindEditorActionListener(actionId: Int, action: () -> Unit): Destroyable {
    setOnEditorActionListener { _, id, _ ->
        if (id == actionId) {
            action()
            true
        } else {
            false
        }
    }
    return object : Destroyable {
        override fun destroy() = setOnEditorActionListener(null)
    }
}

fun TextView.bindFocusChange(onFocusChanged: (isFocused: Boolean) -> Unit): Destroyable {
    setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }
    return object : Destroyable {
        override fun destroy() {
            onFocusChangeListener = null
        }
    }
}

/**
 * Calls [onSpansSelected] with the spans of the given type under the cursor or selection each time
 * the selection moves (an empty list when there are none).
 */
fun <T : Any> EditText.bindSpanSelection(onSpansSelected: (List<T>) -> Unit, spanClass: Class<T>): Destroyable {
    val selectionWatcher = object : SpanWatcher {
        override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) = Unit
        override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) = Unit
        override fun onSpanChanged(text: Spannable, what: Any, ostart: Int, oend: Int, nstart: Int, nend: Int) {
            if (what === android.text.Selection.SELECTION_END || what === android.text.Selection.SELECTION_START) {
                onSpansSelected(spansInSelection(text, spanClass))
            }
        }
    }
    fun attach(editable: Spannable) {
        editable.removeSpan(selectionWatcher)
        editable.setSpan(selectionWatcher, 0, editable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    // setText replaces the editable, so the watcher is put on each new text.
    val reattacher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable) = attach(s)
    }
    text?.let { attach(it) }
    addTextChangedListener(reattacher)
    return object : Destroyable {
        override fun destroy() {
            removeTextChangedListener(reattacher)
            text?.removeSpan(selectionWatcher)
        }
    }
}

private fun <T : Any> EditText.spansInSelection(text: Spannable, spanClass: Class<T>): List<T> {
    val start = minOf(selectionStart, selectionEnd).coerceAtLeast(0)
    val end = maxOf(selectionStart, selectionEnd).coerceAtLeast(0)
    return text.getSpans(start, end, spanClass).toList()
}
