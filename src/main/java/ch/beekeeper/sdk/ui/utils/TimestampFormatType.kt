package ch.beekeeper.sdk.ui.utils

/**
 * How much of a timestamp is shown. Both show the time of day; SHORT drops the date for today and
 * the year for the current year and abbreviates the month, LONG always shows weekday, full date
 * and year.
 */
enum class TimestampFormatType {
    SHORT_ALWAYS_SHOW_TIME,
    LONG_ALWAYS_SHOW_TIME,
}
