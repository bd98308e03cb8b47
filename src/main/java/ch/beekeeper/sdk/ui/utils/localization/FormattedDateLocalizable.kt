package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context
import ch.beekeeper.sdk.ui.utils.DateUtils
import java.util.Date

/**
 * The day of a date, named relative to today where possible ("Today", "Yesterday"), else as a
 * date with weekday.
 */
data class FormattedDateLocalizable(val date: Date) : Localizable {

    override fun localize(context: Context): CharSequence = DateUtils.getFormattedDate(context, date)
}
