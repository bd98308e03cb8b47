package ch.beekeeper.sdk.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {

    /**
     * The start of the epoch: the "since" of a first sync, which asks for everything.
     */
    val BASE_DATE: Date = Date(0)

    private const val API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * The date as the API writes dates: ISO 8601 in UTC with milliseconds, e.g.
     * "2024-03-01T12:30:00.000Z".
     */
    fun formatDate(date: Date): String = SimpleDateFormat(API_DATE_FORMAT, Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(date)

    @JvmName("formatOptionalDate")
    fun formatDate(date: Date?): String? = date?.let { formatDate(it) }
}
