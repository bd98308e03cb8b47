package ch.beekeeper.sdk.ui.utils.extensions

import android.graphics.Typeface
import android.text.Spanned
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * Shows the localized text. With [visibleBySize] the view is only visible while the text is not
 * empty (GONE for a null or empty localizable).
 */
fun TextView.setText(localizable: Localizable?, visibleBySize: Boolean = true) {
    val text = localizable?.localize(context)
    this.text = text
    if (visibleBySize) {
        setVisible(!text.isNullOrEmpty())
    }
}

/**
 * Sets the text only when it differs from the current one, so an unchanged text neither moves the
 * cursor nor fires text watchers. Texts differ when their characters differ or when the new text
 * has a span (e.g. a mention) that the current text lacks at the same place; spans that the
 * editor adds itself (selection, composing) do not count.
 */
fun TextView.setTextIfDifferent(text: CharSequence?) {
    if (!hasSameContent(this.text, text)) {
        this.text = text
    }
}

private fun hasSameContent(current: CharSequence?, new: CharSequence?): Boolean {
    if (current?.toString().orEmpty() != new?.toString().orEmpty()) return false
    val newSpanned = new as? Spanned ?: return true
    val currentSpanned = current as? Spanned ?: return newSpanned.getSpans(0, newSpanned.length, Any::class.java).isEmpty()
    return newSpanned.getSpans(0, newSpanned.length, Any::class.java).all { span ->
        val start = newSpanned.getSpanStart(span)
        val end = newSpanned.getSpanEnd(span)
        currentSpanned.getSpans(start, end, span.javaClass).any {
            currentSpanned.getSpanStart(it) == start && currentSpanned.getSpanEnd(it) == end
        }
    }
}

fun TextView.setFontFamilyDefault() {
    typeface = Typeface.create(FONT_FAMILY_DEFAULT, Typeface.NORMAL)
}

fun TextView.setFontFamilyItalic() {
    typeface = Typeface.create(FONT_FAMILY_DEFAULT, Typeface.ITALIC)
}

fun TextView.setFontFamilyMediumBold() {
    typeface = Typeface.create(FONT_FAMILY_MEDIUM, Typeface.NORMAL)
}

/**
 * The selected characters as a range; an empty range at the cursor when nothing is selected.
 */
val EditText.selectionRange: IntRange
    get() {
        val start = minOf(selectionStart, selectionEnd).coerceAtLeast(0)
        val end = maxOf(selectionStart, selectionEnd).coerceAtLeast(0)
        return start until end
    }

/**
 * Suppresses the system's cut/copy/paste menu on text selection.
 */
fun EditText.disableContextMenu() {
    customSelectionActionModeCallback = NoContextMenuCallback
    customInsertionActionModeCallback = NoContextMenuCallback
}

fun EditText.enableContextMenu() {
    customSelectionActionModeCallback = null
    customInsertionActionModeCallback = null
}

private object NoContextMenuCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
    override fun onDestroyActionMode(mode: ActionMode?) = Unit
}

private const val FONT_FAMILY_DEFAULT = "sans-serif"
private const val FONT_FAMILY_MEDIUM = "sans-serif-medium"
