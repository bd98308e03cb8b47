/*
 * Feeds a RecyclerView with a bot keyboard's options, one InputOptionViewHolder per option, and
 * keeps at most one selected index. updateData swaps the whole list and rebinds every row, while
 * setSelectedIndex rebinds only the rows that lose or gain the selection. Binding marks the row
 * whose position equals the selected index, and a holder reports taps straight to
 * onOptionSelected.
 */
package ch.beekeeper.features.chat.ui.chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.ui.chat.adapters.viewholders.InputOptionViewHolder
import ch.beekeeper.features.chat.ui.chat.models.InputOption
import ch.beekeeper.sdk.ui.config.BeekeeperColors

/**
 * The options of a bot's custom keyboard, one button each; the option that waits for its
 * confirming second tap is shown selected. A tap reports the option's index.
 */
internal class InputOptionsAdapter(
    private val colors: BeekeeperColors,
    private val onOptionSelected: (Int) -> Unit,
) : RecyclerView.Adapter<InputOptionViewHolder>() {

    private var options: List<InputOption> = emptyList()
    private var selectedIndex: Int? = null

    fun updateData(options: List<InputOption>) {
        // A list equal to the current one, compared element by element as data classes, skips the
        // full rebind.
        if (this.options == options) return
        this.options = options
        notifyDataSetChanged()
    }

    fun setSelectedIndex(selectedIndex: Int?) {
        val previous = this.selectedIndex
        if (previous == selectedIndex) return
        this.selectedIndex = selectedIndex
        // The old and the new row are both rebound. An index outside the current list, such as one
        // left over from a longer list, is skipped so notifyItemChanged never gets an invalid
        // position; going from 2 to 4 with three options notifies only row 2.
        previous?.takeIf { it in options.indices }?.let(::notifyItemChanged)
        selectedIndex?.takeIf { it in options.indices }?.let(::notifyItemChanged)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InputOptionViewHolder(parent, colors, onOptionSelected)

    override fun onBindViewHolder(holder: InputOptionViewHolder, position: Int) {
        holder.setInputOption(position, options[position])
        holder.setSelected(position == selectedIndex)
    }

    override fun getItemCount(): Int = options.size
}
