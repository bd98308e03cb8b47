package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * An [IconButton] (icon and text from android:src, android:text) with a switch at its end, for
 * settings. Tapping the row toggles the switch.
 */
class SwitchIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : IconButton(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    private val switchView = ThemedSwitch(context)

    private var onCheckedChangeListener: ((SwitchIconButton, Boolean) -> Unit)? = null

    /**
     * False while the switch is set by [setCheckedWithoutNotifyingListener], i.e. not by the user.
     */
    var comesFromUserAction: Boolean = true
        private set

    val isChecked: Boolean
        get() = switchView.isChecked

    init {
        provideUIComponent(context).inject(this)
        // IconButton has laid out the icon and the texts, and read android:src and android:text.
        addView(switchView)

        switchView.setOnCheckedChangeListener { _, checked ->
            if (comesFromUserAction) onCheckedChangeListener?.invoke(this, checked)
        }
        setOnClickListener { switchView.toggle() }
    }

    fun setOnCheckedChangeListener(listener: ((SwitchIconButton, Boolean) -> Unit)?) {
        onCheckedChangeListener = listener
    }

    fun setChecked(checked: Boolean) {
        switchView.isChecked = checked
    }

    /**
     * Shows [checked] without telling the listener, for states that do not come from the user.
     */
    fun setCheckedWithoutNotifyingListener(checked: Boolean) {
        comesFromUserAction = false
        try {
            switchView.isChecked = checked
        } finally {
            comesFromUserAction = true
        }
    }
}
