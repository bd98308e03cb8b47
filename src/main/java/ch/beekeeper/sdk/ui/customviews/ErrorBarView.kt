package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * A bar that tells what is wrong with the content above it (e.g. a file that is too big); it is
 * shown only while there is an error.
 */
class ErrorBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var error: Localizable? = null
        @JvmName("getErrorLocalizable") get
        @JvmName("applyError") set(value) {
            field = value
            text = value?.localize(context)
            visibility = if (value == null) GONE else VISIBLE
        }

    init {
        setTextColor(ContextCompat.getColor(context, R.color.action_warning))
        visibility = GONE
    }

    fun setError(error: Localizable?) {
        this.error = error
    }
}
