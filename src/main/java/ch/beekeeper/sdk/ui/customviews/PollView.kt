package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.ColorInt
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOptionRealmModel

/**
 * The options of a poll as radio buttons. Once voted (or in a preview) the options cannot be
 * changed and show their share of the votes. Each option's button carries the option as its tag.
 */
class PollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RadioGroup(context, attrs) {

    /**
     * Shows [options]; [maxVisibleOptions] cuts the list (e.g. in the editor's preview).
     *
     * @param isVoted the user has voted: options are disabled and show the results
     * @param voteCount all votes of the poll, for the shares
     * @param enabled options can be chosen (false in previews)
     */
    fun setOptions(
        options: List<PollOptionRealmModel>,
        isVoted: Boolean,
        voteCount: Int,
        @ColorInt color: Int,
        enabled: Boolean,
        maxVisibleOptions: Int = Int.MAX_VALUE,
    ) {
        removeAllViews()
        clearCheck()
        options.take(maxVisibleOptions).forEach { option ->
            val button = RadioButton(context).apply {
                id = generateViewId()
                tag = option
                text = if (isVoted) "${option.text} (${sharePercent(option.voteCount, voteCount)}%)" else option.text
                buttonTintList = ColorStateList.valueOf(color)
                isEnabled = enabled && !isVoted
            }
            addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            if (option.voted) check(button.id)
        }
    }

    /**
     * Editor preview: plain option texts.
     */
    @JvmName("setOptionTexts")
    fun setOptions(
        options: List<String>,
        isVoted: Boolean,
        voteCount: Int,
        @ColorInt color: Int,
        enabled: Boolean,
        maxVisibleOptions: Int = Int.MAX_VALUE,
    ) = setOptions(options.map { PollOptionRealmModel(text = it) }, isVoted, voteCount, color, enabled, maxVisibleOptions)

    private fun sharePercent(votes: Int, total: Int): Int = if (total <= 0) 0 else (votes * 100f / total).toInt()
}
