package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ch.beekeeper.sdk.ui.R

/**
 * The search field of a filterable list, with a button that opens the filters. What the user
 * does arrives in [userEvents].
 */
class FilterSearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    sealed class UserEvent {
        data class OnFilterQueryChange(val query: String) : UserEvent()
        data object OnFilterButtonClicked : UserEvent()
    }

    private val userEventsData = MutableLiveData<UserEvent>()

    val userEvents: LiveData<UserEvent>
        get() = userEventsData

    private val input = EditText(context).apply {
        setSingleLine()
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0)
    }

    private val filterButton = ImageView(context).apply {
        setImageResource(R.drawable.ic_filter)
        setOnClickListener { userEventsData.value = UserEvent.OnFilterButtonClicked }
    }

    /**
     * False while the text is set from outside, which is no query of the user.
     */
    private var notifyQueryChanges = true

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(filterButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                if (notifyQueryChanges) userEventsData.value = UserEvent.OnFilterQueryChange(s.toString())
            }
        })
    }

    fun setFilterText(text: String?) {
        if (input.text.toString() == text.orEmpty()) return
        notifyQueryChanges = false
        try {
            input.setText(text)
            input.setSelection(input.text.length)
        } finally {
            notifyQueryChanges = true
        }
    }

    fun setFilterHint(hint: String?) {
        input.hint = hint
    }

    fun setFilterButtonVisible(visible: Boolean) {
        filterButton.visibility = if (visible) VISIBLE else GONE
    }
}
