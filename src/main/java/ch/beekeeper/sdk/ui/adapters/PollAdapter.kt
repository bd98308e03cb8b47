/*
 * Keeps its own list of poll options and shows one editable row per option, followed by one
 * add-button row. Adding, removing or editing changes that list in place. It then tells
 * RecyclerView which rows changed and publishes a snapshot of the whole list on userEvents. Rows
 * are built in code. Each row looks up its option through bindingAdapterPosition when an event
 * happens, not when it is bound, so the lookup stays correct after rows shift.
 */
package ch.beekeeper.sdk.ui.adapters

import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOptionRealmModel
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.SimpleTextWatcher
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The editable options of a poll: one text field per option with a button to remove it, and a last
 * row to add an option. Every change is reported with the whole list of options.
 */
class PollAdapter(options: List<PollOptionRealmModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Published after every add, remove or text change.
     */
    sealed class UserEvent {
        data class PollOptionsChanged(val options: List<PollOptionRealmModel>) : UserEvent()
    }

    /**
     * A copy of the caller's list, so adding and removing never touch it. The option objects are
     * shared, though, and their text is changed in place.
     */
    private val options: MutableList<PollOptionRealmModel> = options.toMutableList()

    /**
     * Subscribers get only the changes made after they subscribe; the current options are not
     * replayed.
     */
    private val userEventsSubject = PublishSubject.create<UserEvent>()

    val userEvents: Observable<UserEvent> = userEventsSubject

    private var onFocusChangeListener: View.OnFocusChangeListener? = null

    /**
     * Told when any option field gains or loses focus.
     */
    fun setOnFocusChangeListener(listener: View.OnFocusChangeListener) {
        onFocusChangeListener = listener
        // Rebinds every option row so fields already on screen get the new listener; the add row
        // is outside this range.
        notifyItemRangeChanged(0, options.size)
    }

    /**
     * One extra row for the add button, so a poll with no options still shows it.
     */
    override fun getItemCount(): Int = options.size + 1

    /**
     * With 2 options, positions 0 and 1 are option rows and position 2 is the add row.
     */
    override fun getItemViewType(position: Int): Int = if (position < options.size) TYPE_OPTION else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_OPTION) OptionViewHolder(parent) else AddViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add row has nothing to bind; its click listener is set once when the holder is
        // created.
        if (holder is OptionViewHolder) holder.bind(position)
    }

    private fun addOption() {
        // The new option has empty text and goes just before the add row, at index options.size -
        // 1 after the add.
        options.add(PollOptionRealmModel().apply { text = "" })
        notifyItemInserted(options.size - 1)
        reportChange()
    }

    private fun removeOption(position: Int) {
        // Drops positions that no longer exist, e.g. a second tap on a row that is already being
        // removed.
        if (position !in options.indices) return
        options.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows after the removed one so their hint numbers follow position + 1.
        // Removing position 1 of 4 rebinds positions 1 and 2, whose hints change from 3 and 4 to 2
        // and 3.
        notifyItemRangeChanged(position, options.size - position)
        reportChange()
    }

    private fun updateOption(position: Int, text: String) {
        val option = options.getOrNull(position) ?: return
        // Unchanged text returns early, so the watcher firing during bind's setText publishes
        // nothing.
        if (option.text == text) return
        option.text = text
        reportChange()
    }

    private fun reportChange() {
        // Sends a new list, so later adds or removes do not change an event already delivered. The
        // option objects inside it are still the live ones.
        userEventsSubject.onNext(UserEvent.PollOptionsChanged(options.toList()))
    }

    private inner class OptionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    ) {
        private val input = EditText(parent.context).apply {
            // Zero width with weight 1 gives the field all the width the remove button leaves.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            maxLines = 1
            isSingleLine = true
        }
        private val remove = ImageButton(parent.context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            contentDescription = parent.context.getString(R.string.btn_remove_poll_option)
            background = null
        }

        init {
            (itemView as LinearLayout).apply {
                addView(input)
                addView(remove)
            }
            input.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    val position = bindingAdapterPosition
                    // NO_POSITION means the row is being removed or is not laid out yet, so there
                    // is no option to update.
                    if (position != RecyclerView.NO_POSITION) updateOption(position, s.toString())
                }
            })
            remove.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) removeOption(position)
            }
        }

        fun bind(position: Int) {
            val text = options[position].text.orEmpty()
            // Calls setText only when the text differs, so the cursor is not reset while the user
            // types.
            if (input.text.toString() != text) input.setText(text)
            input.hint = itemView.context.getString(R.string.hint_poll_option, position + 1)
            // Null until setOnFocusChangeListener has been called; the field then has no focus
            // listener.
            input.onFocusChangeListener = onFocusChangeListener
        }
    }

    private inner class AddViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        Button(parent.context).apply {
            setText(R.string.btn_add_poll_option)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    ) {
        init {
            itemView.setOnClickListener { addOption() }
        }
    }

    private companion object {
        const val TYPE_OPTION = 0
        const val TYPE_ADD = 1
    }
}
