/*
 * Builds a grid of KeypadButtonView rows from buttonsConfig, one equal-weight TableRow per inner
 * array, rebuilding the whole grid on each assignment. A click is mapped, by the button's current
 * effective type, to a KeypadViewListener callback. Afterwards every button re-evaluates its
 * custom predicate, so keys can switch type in response to input. getButtonAt finds views by
 * 1-based row and column.
 */
package ch.beekeeper.sdk.ui.pincode.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow

internal class KeypadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TableLayout(context, attrs) {

    /**
     * Insertion order matches row order, which getButtonAt relies on when it indexes rows.
     */
    private val buttonsViews: LinkedHashMap<TableRow, List<KeypadButtonView>> = LinkedHashMap()

    var buttonsConfig = arrayOf<Array<KeypadButton>>()
        set(value) {
            field = value
            setupViews()
        }

    var listener: KeypadViewListener? = null

    init {
        orientation = VERTICAL
        setupViews()
    }

    fun getButtonAt(rowNumber: Int, columnNumber: Int): KeypadButtonView? {
        // Indexes are 1-based: getButtonAt(1, 1) reads list index 0 for both row and column. Zero
        // or out-of-range values return null.
        val buttons = buttonsViews.toList().getOrNull(rowNumber - 1)?.second
        return buttons?.getOrNull(columnNumber - 1)
    }

    private fun setupViews() {
        // Clearing first stops a new config from stacking rows on top of the old ones.
        removeAllViews()
        buttonsViews.clear()

        buttonsConfig.forEach { row ->
            val pointsRow = TableRow(context).apply {
                layoutParams = TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The weight sum equals the column count and each button has weight 1, so in a row
                // of 3 each button takes a third of the width.
                weightSum = row.size.toFloat()
                gravity = Gravity.CENTER
            }

            val buttonViews: List<KeypadButtonView> = row.map { button ->
                KeypadButtonView(context).apply {
                    layoutParams = TableRow.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.0f
                    )
                    gravity = Gravity.CENTER
                    // Assigning button triggers refreshButton, which draws the key.
                    this.button = button
                }
            }

            buttonViews.forEach { buttonView ->
                buttonView.setOnClickListener {
                    onButtonClicked(buttonView)
                }
                pointsRow.addView(buttonView)
            }

            addView(pointsRow)
            buttonsViews[pointsRow] = buttonViews
        }
    }

    private fun onButtonClicked(keypadButtonView: KeypadButtonView) {
        // Dispatch uses the effective type, so a key whose custom type is active reports that type
        // rather than the base one.
        when (val it = keypadButtonView.currentButtonType) {
            is KeypadButtonType.Digit -> listener?.onDigitClicked(it.value)
            is KeypadButtonType.Backspace -> listener?.onBackspaceClicked()
            is KeypadButtonType.Biometrics -> listener?.onBiometricsButtonClicked()
            else -> Unit
        }

        // Refreshing after the callback lets the predicates see any state the listener has just
        // changed.
        updateButtonsType()
    }

    private fun updateButtonsType() {
        buttonsViews.values.flatten().forEach { buttonView ->
            buttonView.refreshButton()
        }
    }

    internal interface KeypadViewListener {
        /**
         * The default empty bodies let implementers override only the events they need.
         */
        fun onDigitClicked(value: Int) {}
        fun onBackspaceClicked() {}
        fun onBiometricsButtonClicked() {}
    }
}
