package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * A settings row with an icon, a text and a switch (android:src, android:text). Tapping the row
 * toggles the switch.
 */
class SwitchIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    private val iconView = ImageView(context)
    private val textView = TextView(context)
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
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (PADDING_DP * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(iconView, LayoutParams((ICON_SIZE_DP * resources.displayMetrics.density).toInt(), LayoutParams.WRAP_CONTENT))
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = padding })
        addView(switchView)

        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text)).apply {
            getResourceId(0, 0).takeIf { it != 0 }?.let { iconView.setImageResource(it) }
            textView.text = getText(1)
            recycle()
        }

        switchView.setOnCheckedChangeListener { _, checked ->
            if (comesFromUserAction) onCheckedChangeListener?.invoke(this, checked)
        }
        setOnClickListener { switchView.toggle() }
    }

    fun setIconColor(@ColorInt color: Int) {
        iconView.setColorFilter(color)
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

    companion object {
        private const val PADDING_DP = 16
        private const val ICON_SIZE_DP = 24
    }
}
