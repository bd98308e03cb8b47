/*
 * Shows and edits a profile field whose text value is a date stored as "yyyy-MM-dd" in UTC. In
 * viewing mode, showValueForViewing parses the stored text and displays it through DateUtils. In
 * editing mode, showValueForEditing loads the stored value into temporaryValue, and onClick opens
 * a date picker whose buttons replace or clear that buffer. commitValue then writes the buffer
 * back as text. showValueForEditing must run before commitValue, or an empty buffer overwrites the
 * field with an empty string.
 */
package ch.beekeeper.sdk.ui.utils.fields

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.DateUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateFieldWrapper
internal constructor(context: Context, colors: BeekeeperColors) : FieldWrapper(context, colors) {

    // Edit buffer for the chosen date; null means no date. It reaches profileField only through
    // commitValue.
    private var temporaryValue: Date? = null

    companion object {
        private const val FORMAT = "yyyy-MM-dd"
        private const val TIMEZONE = "UTC"

        // One formatter per thread, as SimpleDateFormat is not thread-safe
        private val DATE_FORMAT = ThreadLocal<SimpleDateFormat>()

        /**
         * Builds the formatter lazily, once per thread, with a fixed US locale and UTC zone, so
         * parsing and formatting give the same day whatever the device's zone or locale.
         */
        private val dateFormat: DateFormat
            get() {
                var dateFormat = DATE_FORMAT.get()
                if (dateFormat == null) {
                    dateFormat = SimpleDateFormat(FORMAT, Locale.US)
                    dateFormat.timeZone = TimeZone.getTimeZone(TIMEZONE)
                    DATE_FORMAT.set(dateFormat)
                }
                return dateFormat
            }
    }

    override fun setupViewForViewing(parent: ViewGroup) {
        super.setupViewForViewing(parent)
        // A zero mask turns off automatic link detection on the displayed date text.
        textValueView!!.autoLinkMask = 0
    }

    override fun setupViewForEditing(parent: ViewGroup) {
        // Editing reuses the viewing setup, then stops the text view itself from taking selection
        // or clicks.
        setupViewForViewing(parent)
        textValueView!!.setTextIsSelectable(false)
        textValueView!!.isClickable = false
    }

    override fun onClick() {
        // Receives the picked day; set(year, month, day) keeps the current time of day, which the
        // yyyy-MM-dd format then drops.
        val createdCalendar = Calendar.getInstance()
        createdCalendar.timeZone = TimeZone.getTimeZone(TIMEZONE)
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone(TIMEZONE)
        // The picker opens on the buffered date if there is one, otherwise on today's date in UTC.
        if (temporaryValue != null) {
            calendar.time = temporaryValue
        }

        // No date-set listener is passed; the save button reads the picker directly, and both use
        // zero-based months, so the month passes through unchanged.
        val dateDialog = DatePickerDialog(context, null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).also { datePickerDialog ->
            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.btn_save)) { _, _ ->
                val day = datePickerDialog.datePicker.dayOfMonth
                val month = datePickerDialog.datePicker.month
                val year = datePickerDialog.datePicker.year
                createdCalendar.set(year, month, day)
                temporaryValue = createdCalendar.time
                updateView()
            }
            // The negative button clears the date instead of cancelling; cancelling with back or
            // an outside touch leaves the buffer unchanged.
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.btn_delete)) { _, _ ->
                temporaryValue = null
                updateView()
            }
            datePickerDialog.setCancelable(true)
            datePickerDialog.setCanceledOnTouchOutside(true)
        }

        dateDialog.showIfPossible()
    }

    override fun showValueForViewing() {
        if (profileField.valueAsText.isNullOrEmpty()) {
            textValueView!!.text = ""
        } else {
            // Text that fails to parse is shown as empty, not as raw text.
            val timestamp = timestampToDate(profileField.valueAsText!!)
            val formattedDate = if (timestamp == null) "" else DateUtils.getTimezoneIndependentFormattedDate(context, timestamp)
            textValueView!!.text = formattedDate
        }
    }

    override fun showValueForEditing() {
        // A null or unparseable stored value leaves the buffer null.
        temporaryValue = timestampToDate(profileField.valueAsText)
        updateView()
    }

    override fun commitValue() {
        // No date is stored as an empty string, not as null.
        profileField.valueAsText = dateToTimestamp(temporaryValue)
    }

    private fun updateView() {
        textValueView!!.text = if (temporaryValue == null) "" else DateUtils.getTimezoneIndependentFormattedDate(context, temporaryValue!!)
    }

    private fun timestampToDate(timestamp: String?): Date? {
        // A null timestamp gives null without parsing, and a ParseException also gives null.
        return timestamp?.let {
            try {
                dateFormat.parse(timestamp)
            } catch (ignored: ParseException) {
                null
            }
        }
    }

    private fun dateToTimestamp(date: Date?) = if (date == null) "" else dateFormat.format(date)

}
