/*
 * Turns a list of label strings into chip views for a FlowLayout. setLabels copies the strings and
 * calls dataChanged. getItemView then builds or reuses one TextView chip per label, and
 * getAbbreviationView builds a fresh chip for the labels that did not fit. Every chip is coloured
 * by style, which asks isMarked and markedColors, the two hooks a subclass may override. Taps go
 * to onLabelClick or to the listener set with setAbbreviationViewClickListener.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import ch.beekeeper.sdk.ui.R

/**
 * Labels (tags) of a post or stream shown as small rounded chips in a FlowLayout; what a tap on a
 * label does is up to the subclass. The abbreviation chip reads "+n" for the n labels that do not
 * fit.
 */
abstract class LabelAdapter(protected val context: Context) : FlowLayoutAdapter() {

    /**
     * Kept mutable so setLabels can refill it in place; in this class only setLabels calls
     * dataChanged after changing it.
     */
    protected val labelField: MutableList<String> = mutableListOf()

    /**
     * Returns the backing list itself, not a copy, so a reader sees later changes.
     */
    val labels: List<String>
        get() = labelField

    private var abbreviationViewClickListener: (() -> Unit)? = null

    fun setLabels(labels: List<String>) {
        // An equal list (same strings in the same order) returns without a redraw: ["a", "b"]
        // after ["a", "b"] does nothing, while ["b", "a"] refills.
        if (labels == labelField) return
        labelField.clear()
        labelField.addAll(labels)
        dataChanged()
    }

    fun setAbbreviationViewClickListener(listener: () -> Unit) {
        abbreviationViewClickListener = listener
    }

    abstract fun onLabelClick(label: String)

    /**
     * Whether the label is shown highlighted (e.g. the one the list is filtered by).
     */
    protected open fun isMarked(label: String): Boolean = false

    /**
     * The chip colours: background and text.
     */
    protected open fun markedColors(): Pair<Int, Int> =
        ContextCompat.getColor(context, R.color.label_marked_background) to ContextCompat.getColor(context, R.color.label_marked_text)

    override fun getCount(): Int = labelField.size

    override fun getItemView(convertView: View?, parent: ViewGroup, position: Int): View {
        val label = labelField[position]
        // Reuses convertView only if it is a TextView. Text, style and click listener are set
        // again every time because a reused chip still holds another label's state.
        val view = convertView as? TextView ?: createChip()
        view.text = label
        style(view, isMarked(label))
        view.setOnClickListener { onLabelClick(label) }
        return view
    }

    override fun getAbbreviationView(parent: ViewGroup, index: Int): View =
        createChip().apply {
            // Counts the labels from index to the end: 7 labels and index 4 give 3.
            // coerceAtLeast(0) keeps the count from going negative when index is past the size.
            text = context.getString(R.string.label_more_labels, (labelField.size - index).coerceAtLeast(0))
            style(this, marked = false)
            setOnClickListener { abbreviationViewClickListener?.invoke() }
        }

    private fun createChip(): TextView = TextView(context).apply {
        val horizontal = context.resources.getDimensionPixelSize(R.dimen.label_padding_horizontal)
        val vertical = context.resources.getDimensionPixelSize(R.dimen.label_padding_vertical)
        setPadding(horizontal, vertical, horizontal, vertical)
        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to keep it
        // from being scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.label_text_size))
        gravity = Gravity.CENTER
        maxLines = 1
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun style(view: TextView, marked: Boolean) {
        val (background, text) = if (marked) {
            markedColors()
        } else {
            ContextCompat.getColor(context, R.color.label_background) to ContextCompat.getColor(context, R.color.label_text)
        }
        // Each call creates its own drawable, so no two chips share a background.
        view.background = GradientDrawable().apply {
            setColor(background)
            cornerRadius = context.resources.getDimension(R.dimen.label_corner_radius)
        }
        view.setTextColor(text)
    }
}
