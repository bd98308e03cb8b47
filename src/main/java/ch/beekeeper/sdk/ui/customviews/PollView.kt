package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOptionRealmModel

/**
 * The options of a poll as radio buttons; each option's button carries the option as its tag.
 * In the stream ([setOptions] with showProgressBars) an option can be chosen until the user has
 * voted; afterwards every option shows its share of the votes as a bar behind it and in its text.
 * Previews (without progress bars) are static: they take no choice and show no results.
 */
class PollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RadioGroup(context, attrs) {

    /**
     * Shows [options]; [displayCount] cuts the list (e.g. in the editor's preview).
     *
     * @param voted the user has voted: options are disabled and show the results
     * @param voteCount all votes of the poll, for the shares
     * @param linkColor tint of the buttons and the result bars
     * @param showProgressBars the interactive poll of a post; false for static previews
     */
    fun setOptions(
        options: List<PollOptionRealmModel>,
        voted: Boolean,
        voteCount: Int,
        @ColorInt linkColor: Int,
        showProgressBars: Boolean,
        displayCount: Int = Int.MAX_VALUE,
    ) {
        // The user's choice, not yet voted, stays chosen when the post is shown again (refreshed).
        val chosenId = (findViewById<RadioButton>(checkedRadioButtonId)?.tag as? PollOptionRealmModel)?.id
        removeAllViews()
        clearCheck()
        val showResults = voted && showProgressBars
        options.take(displayCount).forEach { option ->
            val share = sharePercent(option.voteCount, voteCount)
            val button = RadioButton(context).apply {
                id = generateViewId()
                tag = option
                text = if (showResults) "${option.text} ($share%)" else option.text
                buttonTintList = ColorStateList.valueOf(linkColor)
                isEnabled = showProgressBars && !voted
                background = if (showResults) resultBar(linkColor, share) else null
            }
            addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            if (option.voted || (!voted && option.id == chosenId)) check(button.id)
        }
    }

    /**
     * Editor preview: plain option texts.
     */
    @JvmName("setOptionTexts")
    fun setOptions(
        options: List<String>,
        voted: Boolean,
        voteCount: Int,
        @ColorInt linkColor: Int,
        showProgressBars: Boolean,
        displayCount: Int = Int.MAX_VALUE,
    ) = setOptions(
        options.map { PollOptionRealmModel(text = it) },
        voted,
        voteCount,
        linkColor,
        showProgressBars,
        displayCount,
    )

    /** A bar over [percent] of the button's width, in a light shade of [color]. */
    private fun resultBar(@ColorInt color: Int, percent: Int): ClipDrawable =
        ClipDrawable(
            ColorDrawable(ColorUtils.setAlphaComponent(color, RESULT_BAR_ALPHA)),
            Gravity.START,
            ClipDrawable.HORIZONTAL,
        ).apply { level = percent * MAX_LEVEL / 100 }

    private fun sharePercent(votes: Int, total: Int): Int =
        if (total <= 0) 0 else (votes * 100f / total).toInt().coerceIn(0, 100)

    private companion object {
        const val RESULT_BAR_ALPHA = 0x33
        const val MAX_LEVEL = 10_000
    }
}
