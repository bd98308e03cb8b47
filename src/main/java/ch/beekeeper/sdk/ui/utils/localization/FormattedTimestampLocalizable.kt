package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.TimestampFormatType
import java.util.Date

/**
 * A point in time formatted in the given style; the texts depend on the current day, so they are
 * worked out at localization time. An unknown time (null) gives no text.
 */
data class FormattedTimestampLocalizable(
    val timestamp: Date?,
    val formatType: TimestampFormatType,
) : Localizable {

    override fun localize(context: Context): CharSequence =
        timestamp?.let { DateUtils.formatTimestamp(context, it, formatType) } ?: ""
}
