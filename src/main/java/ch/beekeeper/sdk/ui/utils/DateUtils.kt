package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import ch.beekeeper.sdk.ui.R
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import android.text.format.DateUtils as AndroidDateUtils

/**
 * Date and time texts for the UI, in the device's locale and time zone.
 */
object DateUtils {

    private val YEAR = 365.days
    private val WEEK = 7.days

    /**
     * A clock reading: minutes and seconds ("4:07"), with hours in front once the duration
     * reaches an hour ("1:04:07"). Negative durations are shown as zero.
     */
    @JvmStatic
    fun formatDuration(duration: Duration): String {
        val totalSeconds = duration.inWholeSeconds.coerceAtLeast(0)
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ROOT, "%d:%02d", minutes, seconds)
        }
    }

    /**
     * An interval in words, in the largest unit that measures it exactly: 12 hours, 1 day,
     * 2 weeks, 1 year.
     */
    @JvmStatic
    fun getFormattedInterval(context: Context, interval: Duration): String {
        val measure = when {
            interval >= YEAR && interval.isMultipleOf(YEAR) -> Measure(interval.inWhole(YEAR), MeasureUnit.YEAR)
            interval >= WEEK && interval.isMultipleOf(WEEK) -> Measure(interval.inWhole(WEEK), MeasureUnit.WEEK)
            interval >= 1.days && interval.isMultipleOf(1.days) -> Measure(interval.inWhole(1.days), MeasureUnit.DAY)
            interval >= 1.hours && interval.isMultipleOf(1.hours) -> Measure(interval.inWhole(1.hours), MeasureUnit.HOUR)
            else -> Measure(interval.inWholeMinutes, MeasureUnit.MINUTE)
        }
        return MeasureFormat.getInstance(context.locale, MeasureFormat.FormatWidth.WIDE).format(measure)
    }

    /**
     * How long ago something happened, e.g. "5 min. ago"; older than a week gives the date. An
     * unknown time (null) gives no text.
     */
    @JvmStatic
    fun getFormattedTimestamp(context: Context, date: Date?): String {
        if (date == null) return ""
        val now = System.currentTimeMillis()
        // Clock skew can put a fresh timestamp slightly in the future; it is shown as now.
        val time = minOf(date.time, now)
        return AndroidDateUtils.getRelativeDateTimeString(
            context,
            time,
            AndroidDateUtils.MINUTE_IN_MILLIS,
            AndroidDateUtils.WEEK_IN_MILLIS,
            AndroidDateUtils.FORMAT_ABBREV_ALL,
        ).toString()
    }

    /**
     * The date as it was entered, read in UTC so that it shows the same day in every time zone
     * (profile fields such as a birthday store midnight UTC).
     */
    @JvmStatic
    fun getTimezoneIndependentFormattedDate(context: Context, date: Date): String {
        val format = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, context.locale)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }

    /**
     * "Today", "Yesterday", else weekday and date; the year only when it is not the current one.
     */
    @JvmStatic
    fun getFormattedDate(context: Context, date: Date): String {
        val now = System.currentTimeMillis()
        return when {
            isSameDay(date.time, now) -> context.getString(R.string.label_today)
            isSameDay(date.time, now - AndroidDateUtils.DAY_IN_MILLIS) -> context.getString(R.string.label_yesterday)
            else -> {
                var flags = AndroidDateUtils.FORMAT_SHOW_DATE or AndroidDateUtils.FORMAT_SHOW_WEEKDAY
                flags = flags or if (isSameYear(date.time, now)) {
                    AndroidDateUtils.FORMAT_NO_YEAR
                } else {
                    AndroidDateUtils.FORMAT_SHOW_YEAR
                }
                AndroidDateUtils.formatDateTime(context, date.time, flags)
            }
        }
    }

    @JvmStatic
    fun formatTimestamp(context: Context, date: Date, formatType: TimestampFormatType): String {
        val now = System.currentTimeMillis()
        val timeFlag = AndroidDateUtils.FORMAT_SHOW_TIME
        val flags = when (formatType) {
            TimestampFormatType.SHORT_ALWAYS_SHOW_TIME -> when {
                isSameDay(date.time, now) -> timeFlag
                isSameYear(date.time, now) ->
                    timeFlag or AndroidDateUtils.FORMAT_SHOW_DATE or AndroidDateUtils.FORMAT_NO_YEAR or
                        AndroidDateUtils.FORMAT_ABBREV_MONTH

                else ->
                    timeFlag or AndroidDateUtils.FORMAT_SHOW_DATE or AndroidDateUtils.FORMAT_SHOW_YEAR or
                        AndroidDateUtils.FORMAT_ABBREV_MONTH
            }

            TimestampFormatType.LONG_ALWAYS_SHOW_TIME ->
                timeFlag or AndroidDateUtils.FORMAT_SHOW_DATE or AndroidDateUtils.FORMAT_SHOW_WEEKDAY or
                    AndroidDateUtils.FORMAT_SHOW_YEAR
        }
        return AndroidDateUtils.formatDateTime(context, date.time, flags)
    }

    /**
     * True when the second date lies less than the interval away from the first one, e.g. with
     * 5 minutes a message at 10:04 still belongs to an interval that started at 10:00, one at
     * 10:05 no longer does.
     */
    @JvmStatic
    fun isWithinSameTimeInterval(intervalStart: Date, date: Date, interval: Duration): Boolean =
        abs(date.time - intervalStart.time) < interval.inWholeMilliseconds

    private fun isSameDay(first: Long, second: Long): Boolean {
        val a = calendarOf(first)
        val b = calendarOf(second)
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    private fun isSameYear(first: Long, second: Long): Boolean =
        calendarOf(first).get(Calendar.YEAR) == calendarOf(second).get(Calendar.YEAR)

    private fun calendarOf(time: Long): Calendar = Calendar.getInstance().apply { timeInMillis = time }

    private fun Duration.isMultipleOf(unit: Duration): Boolean =
        abs(inWholeMilliseconds % unit.inWholeMilliseconds) == 0L

    private fun Duration.inWhole(unit: Duration): Long = inWholeMilliseconds / unit.inWholeMilliseconds

    private val Context.locale: Locale
        get() = resources.configuration.locales[0] ?: Locale.getDefault()
}
