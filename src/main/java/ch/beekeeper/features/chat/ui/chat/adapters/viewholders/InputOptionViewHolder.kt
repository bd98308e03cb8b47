/*
 * Shows one input option as a tappable button and reports its index through a callback. The holder
 * stores the index it was last bound with, so the click listener set once at creation always
 * reports the current binding. setSelected switches between a selected style, with tinted
 * background and contrast text, and an unselected default style.
 */
package ch.beekeeper.features.chat.ui.chat.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.InputOption
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener

import kotterknife.bindView

class InputOptionViewHolder(
    parent: ViewGroup,
    private val colors: BeekeeperColors,
    private val clickCallback: (Int) -> Unit,
) : BaseViewHolder(R.layout.input_option, parent) {
    private val buttonContainer: View by bindView(R.id.button_container)
    private val buttonLabel: TextView by bindView(R.id.button_text)

    /**
     * This stays 0 until setInputOption runs, so a click before binding reports index 0.
     */
    private var index = 0

    init {
        // A fresh holder starts in the unselected style.
        setSelected(false)

        // The lambda reads the field on each click, so rebinding changes what is reported without
        // adding a new listener.
        buttonContainer.setThrottledOnClickListener { clickCallback(index) }
    }

    fun setInputOption(index : Int, inputOption: InputOption) {
        buttonLabel.text = inputOption.prompt

        this.index = index
    }

    fun setSelected(selected: Boolean) {
        if (selected) {
            buttonContainer.setBackgroundResource(R.drawable.input_option_background_selected)
            // The tint goes on the drawable that was just set. The unselected branch applies no
            // tint.
            buttonContainer.background.setTint(colors.link)
            buttonLabel.setTextColor(colors.linkContrast)
        } else {
            buttonContainer.setBackgroundResource(R.drawable.input_option_background)
            buttonLabel.setTextColor(context.color(R.color.action_button_text))
        }
    }
}
