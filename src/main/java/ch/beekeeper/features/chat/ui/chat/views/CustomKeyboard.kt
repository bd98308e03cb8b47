/*
 * Shows a prompt, an optional icon and a scrollable list of input options, and emits the index of
 * the option a user selects. On construction it gets its colors injected, inflates its layout and
 * attaches a lazily built InputOptionsAdapter. The adapter's selection callback feeds a subject
 * that is exposed as selection. Callers then push the options, the highlighted index, the icon
 * name and the prompt through the setters, and each setter only updates the adapter or a child
 * view.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.features.chat.ui.chat.adapters.InputOptionsAdapter
import ch.beekeeper.features.chat.ui.chat.models.InputOption
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotterknife.bindView

internal class CustomKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var colors: BeekeeperColors

    private val iconView by bindView<ImageView>(R.id.icon)
    private val promptLabel by bindView<TextView>(R.id.prompt)
    private val optionsList by bindView<RecyclerView>(R.id.options_list)

    private val selectionSubject: PublishSubject<Int> = PublishSubject.create()
    val selection: Observable<Int>
        get() = selectionSubject

    /**
     * Built on first use, after init has injected colors; built any earlier, it would read the
     * lateinit field before it is set and throw.
     */
    private val adapter: InputOptionsAdapter by lazy {
        InputOptionsAdapter(
            colors,
            selectionSubject::onNext,
        )
    }

    init {
        // Injection must come first, because the adapter reads colors when the list is wired up
        // below.
        provideChatComponent(context).inject(this)
        setContentView(R.layout.custom_keyboard)
        optionsList.apply {
            layoutManager = NPALinearLayoutManager(context)
            adapter = this@CustomKeyboard.adapter
            itemAnimator = null
        }
    }

    fun setInputOptions(inputOptions: List<InputOption>) = adapter.updateData(inputOptions)

    fun setSelectedIndex(selectedIndex: Int?) = adapter.setSelectedIndex(selectedIndex)

    /**
     * Only envelope, clipboard and checkmark map to a drawable, so null or any other name hides
     * the icon rather than leaving an old one showing.
     */
    fun setIcon(icon: String?) {
        val iconResource = findIconResource(icon)
        if (iconResource != null) {
            iconView.setVisible(true)
            iconView.setImageResource(iconResource)
        } else {
            iconView.setVisible(false)
        }
    }

    fun setPrompt(prompt: Localizable?) {
        promptLabel.setText(prompt)
        // The label is hidden when the prompt is null or localizes to an empty string.
        promptLabel.setVisible(!prompt?.localize(context).isNullOrEmpty())
    }

    companion object {
        private const val ICON_ENVELOPE = "envelope"
        private const val ICON_CLIPBOARD = "clipboard"
        private const val ICON_CHECKMARK = "checkmark"

        private fun findIconResource(icon: String?): Int? {
            return when (icon) {
                ICON_ENVELOPE -> R.drawable.input_options_envelope
                ICON_CLIPBOARD -> R.drawable.input_options_clipboard
                ICON_CHECKMARK -> R.drawable.input_options_checkmark
                else -> null
            }
        }
    }

}
