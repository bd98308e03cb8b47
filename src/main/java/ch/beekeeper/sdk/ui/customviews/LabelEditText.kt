package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ch.beekeeper.sdk.ui.adapters.EditableLabelAdapter

/**
 * The label input of the post editor. What is typed is a label draft ([labelDraft]); a separator
 * (comma or line break), the keyboard's done action or picking a suggestion turns it into a label
 * of the [EditableLabelAdapter], and a delete key on the empty input removes the last label.
 */
class LabelEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle,
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    private var labelAdapter: EditableLabelAdapter? = null

    private val labelDraftData = MutableLiveData<CharSequence>()

    /** The text typed so far that has not become a label yet. */
    val labelDraft: LiveData<CharSequence>
        get() = labelDraftData

    init {
        imeOptions = imeOptions or EditorInfo.IME_ACTION_DONE
        setSingleLine()
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                val separatorIndex = s.indexOfFirst { it in SEPARATORS }
                if (separatorIndex >= 0) {
                    commitLabel(s.substring(0, separatorIndex))
                } else {
                    labelDraftData.value = s.toString()
                }
            }
        })
        setOnEditorActionListener { _, actionId, event ->
            val isDone = actionId == EditorInfo.IME_ACTION_DONE ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (isDone && text.isNotBlank()) {
                commitLabel(text.toString())
                true
            } else {
                false
            }
        }
        setOnItemClickListener { _, _, _, _ ->
            // The picked suggestion has replaced the text already; it becomes the label.
            commitLabel(text.toString())
        }
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && text.isEmpty()) {
                labelAdapter?.removeLastLabel()
                true
            } else {
                false
            }
        }
    }

    fun setLabelAdapter(adapter: EditableLabelAdapter) {
        labelAdapter = adapter
    }

    /** Suggestions start with the first character. */
    override fun enoughToFilter(): Boolean = text.isNotBlank()

    private fun commitLabel(label: String) {
        val trimmed = label.trim()
        if (trimmed.isNotEmpty()) {
            labelAdapter?.addLabel(trimmed)
        }
        setText("")
        labelDraftData.value = ""
    }

    companion object {
        private val SEPARATORS = charArrayOf(',', '\n')
    }
}
