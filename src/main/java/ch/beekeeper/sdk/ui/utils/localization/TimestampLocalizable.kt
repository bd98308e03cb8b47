package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.TimestampFormatType
import java.util.Date

/**
 * A point in time to be placed in a sentence ("muted until ..."), formatted like
 * [FormattedTimestampLocalizable].
 */
data class TimestampLocalizable(
    val timestamp: Date,
    val formatType: TimestampFormatType,
) : Localizable {

    override fun localize(context: Context): CharSequence =
        DateUtils.formatTimestamp(context, timestamp, formatType)
}
