/*
 * Turns date and time strings in several fixed server patterns into display text, hour counts, day
 * offsets and integer arrays, and builds Dates relative to now. Every method creates its own
 * SimpleDateFormat and Calendar, so calls share no formatter or state. Apart from
 * getFormattedDate, which catches the ParseException, reports it and returns an empty string, the
 * parsing methods pass parse failures on to the caller. The tab helpers use different day offsets:
 * getTabFromDate returns 0 for today, while formatDateForTab(Int) treats position 1 as today.
 */
package com.zaldedex.trttv.utils

import io.sentry.Sentry
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtil {
    /**
     * Converts a 12-hour clock string with English AM/PM markers to 24-hour form, e.g. "02:30 PM"
     * becomes "14:30".
     */
    fun getHour24(time: String): String {
        var date = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            .parse(time)

        return SimpleDateFormat("HH:mm").format(date)
    }

    /**
     * Returns the whole hours between two 12-hour times, prefixed with "+", e.g. "10:00 AM" to
     * "01:30 PM" gives "+3"; a gap under an hour truncates to 0 and is shown as "+1", so the
     * result is never "+0".
     */
    fun getIntervalHours(from: String, to: String): String {
        val format = SimpleDateFormat("hh:mm a", Locale.ENGLISH)

        val diff = (format.parse(to).time - format.parse(from).time)

        return "+" + if (TimeUnit.MILLISECONDS.toHours(diff) == 0L) "1" else TimeUnit.MILLISECONDS.toHours(
            diff
        )
    }

    /**
     * Formats a duration in seconds as HH:mm:ss; toInt drops the fraction, so 3725.9 gives
     * "01:02:05".
     */
    fun convertDuration(time: Double): String {
        val date = Date(time.toInt() * 1000L)
        val formatter = SimpleDateFormat("HH:mm:ss")

        // GMT stops the epoch-based Date from being shifted by the device's offset, so 0 seconds
        // prints "00:00:00".
        formatter.timeZone = TimeZone.getTimeZone("GMT")

        return formatter.format(date)
    }

    fun getDate(): Date = Calendar.getInstance().time

    /**
     * Reads a UTC timestamp in the millisecond ISO form ending in Z and returns its time as local
     * HH:mm; null, empty and unparseable input all give "".
     */
    fun getFormattedDate(date: String?): String {
        date?.also {
            if (it.isNotEmpty()) {
                try {
                    val serverTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    // The trailing Z in the pattern is matched as literal text, so the zone has to
                    // be set here for the time to be read as UTC.
                    serverTimeFormat.timeZone = TimeZone.getTimeZone("UTC")

                    return SimpleDateFormat("HH:mm").format(
                        serverTimeFormat.parse(it)
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                    // A parse failure is printed and sent to Sentry instead of thrown, and control
                    // then falls through to the empty result.
                    Sentry.captureException(e, "DateParseError")
                }
            }
        }

        return ""
    }

    /**
     * Returns the current local time as [year, month, day, hour, minute], with months counted from
     * 1.
     */
    fun getTodayDateTimeAsArray() =
        SimpleDateFormat("yyyy MM dd HH mm").format(
            Calendar.getInstance().time
        ).split(" ").map { it.toInt() }

    /**
     * Reads only the date, hour and minute at the start of the string, ignoring any text after
     * them, and returns those fields as five integers in the same order as
     * getTodayDateTimeAsArray.
     */
    fun getDateTimeAsArray(date: String): List<Int> {
        val serverTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US)

        return SimpleDateFormat("yyyy MM dd HH mm", Locale.getDefault())
            .format(serverTimeFormat.parse(date))
            .split(" ")
            .map { it.toInt() }
    }

    /**
     * Steps the calendar back one day at a time until day 1, so the result keeps the current time
     * of day.
     */
    fun getFirstDayOfCurrentMonth(): Date {
        val calendar = Calendar.getInstance()
        while (calendar.get(Calendar.DATE) > 1) {
            calendar.add(Calendar.DATE, -1)
        }
        return calendar.time
    }

    fun getNextYear(): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, 1)
        return calendar.time
    }

    fun getNextMonth(): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, 1)
        return calendar.time
    }

    /**
     * Whole seconds from start to current, negative when current is earlier.
     */
    fun getDifferenceDate(startDateTime: Date, currentDateTime: Date): Int =
        TimeUnit.MILLISECONDS.toSeconds(
            currentDateTime.time - startDateTime.time
        ).toInt()

    /**
     * Expects the date digits followed directly by a 12-hour time, e.g. "hh:mm PM" after yyyyMMdd,
     * and reports whether that moment is before now.
     */
    fun isDatePassed(date: String): Boolean {
        val serverFormat = SimpleDateFormat("yyyyMMddhh:mm a", Locale.ENGLISH)
        val serverDate = serverFormat.parse(date)

        return serverDate.before(Date())
    }

    /**
     * Returns today's date shifted by the given number of days, formatted as yyyy-MM-dd
     */
    fun getFormattedDateForClass(position: Int) =
        Calendar.getInstance().let {
            it.add(Calendar.DATE, position)

            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it.time)
        }

    /**
     * Formats the current moment as day.month.year with seconds.
     */
    fun getFormattedDateForClass() =
        Calendar.getInstance().let {
            SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(it.time)
        }

    fun getFormattedDateForClass(date: Date) =
        SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(date.time)

    /**
     * Input is yyyyMMdd; today and tomorrow are matched by exact string and labelled, and any
     * other day is shown as short weekday, day and month name.
     */
    fun formatDateForTab(date: String) =
        when (date) {
            getFormattedToday() -> "Today"
            getFormattedTomorrow() -> "Tomorrow"

            else -> {
                val serverFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
                val appFormat = SimpleDateFormat("EEE dd MMM", Locale.getDefault())

                appFormat.format(serverFormat.parse(date))
            }
        }

    /**
     * Compares against today's yyyy-MM-dd text, so the input must have exactly that form with no
     * time part.
     */
    fun isToday(date: String): Boolean =
        Calendar.getInstance().let {
            date == SimpleDateFormat("yyyy-MM-dd").format(it.time)
        }

    /**
     * Dates that isThisWeek places in the current week are labelled "This week", and all others
     * show month name and year.
     */
    fun formatDateForBookingSection(date: String): String {
        val serverFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val format = SimpleDateFormat("MMMM yyyy", Locale.getDefault())

        return if (isThisWeek(date)) "This week"
        else format.format(serverFormat.parse(date))
    }

    /**
     * This function is used to format date which is represents by position
     */
    fun formatDateForTab(datePosition: Int): String =
        Calendar.getInstance().let {
            // Position 1 is today, 0 is yesterday and 2 is tomorrow.
            it.add(Calendar.DATE, datePosition - 1)
            SimpleDateFormat("EEE dd MMM", Locale.getDefault()).format(it.time)
        }

    /**
     * Both moments are truncated to local midnight first, so any time later today gives 0 and any
     * time tomorrow gives 1.
     */
    fun getTabFromDate(d: String): Int {
        val serverFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
        val now = Calendar.getInstance().time

        val genreDate = serverFormat.parse(d)

        return (TimeUnit.DAYS.convert(
            (resetHours(genreDate).time - resetHours(now).time),
            TimeUnit.MILLISECONDS
        )).toInt()
    }

    /**
     * Moves the date to local midnight of its own day, so getTabFromDate counts calendar days
     * instead of 24-hour spans.
     */
    private fun resetHours(date: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)

        return cal.time
    }

    /**
     * this function is used to format the given date for a tab
     */
    fun formatDateForTab(date: Date): String =
        SimpleDateFormat("EEE dd MMM", Locale.getDefault()).format(date.time)

    /**
     * Produces the yyyyMMdd keys that formatDateForTab(String) compares against.
     */
    private fun getFormattedToday() =
        Calendar.getInstance().let {
            SimpleDateFormat("yyyyMMdd", Locale.US).format(it.time)
        }

    private fun getFormattedTomorrow() =
        Calendar.getInstance().let {
            it.add(Calendar.DATE, 1)
            SimpleDateFormat("yyyyMMdd", Locale.US).format(it.time)
        }

    fun formatDateForBooking(date: String): String {
        val serverFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val appFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

        return appFormat.format(serverFormat.parse(date))
    }

    /**
     * Shows the weekday, the day with its ordinal suffix, the month name and the year, e.g. day 21
     * prints as "21st".
     */
    fun formatDateForBookingWithDay(date: String): String {
        val serverFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val bookingDate = serverFormat.parse(date)
        val suffix = getDayNumberSuffix(bookingDate)
        // The suffix is quoted in the pattern, so its letters are printed as text and not read as
        // pattern letters.
        val appFormat = SimpleDateFormat("EEEE d'$suffix' MMMM yyyy", Locale.getDefault())

        return appFormat.format(bookingDate)
    }

    private fun getDayNumberSuffix(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date

        val day = cal[Calendar.DATE]

        // Days 11, 12 and 13 take "th" before the last digit is checked, so 11 gives "11th" and
        // not "11st".
        if (cal[Calendar.DATE] in 11..13) {
            return "th"
        }

        // Otherwise the last digit decides: 1, 21 and 31 get "st", 2 and 22 get "nd", 3 and 23 get
        // "rd".
        return when (day % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }

    /**
     * Reuses one Calendar: it first reads the current week number, then sets the parsed time and
     * reads that week number for comparison.
     */
    private fun isThisWeek(date: String): Boolean {
        val weekFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val todayCalendar = Calendar.getInstance()

        todayCalendar.time = Date()

        val todayWeek = todayCalendar[Calendar.WEEK_OF_YEAR]

        todayCalendar.time = weekFormatter.parse(date)

        val tvScheduleWeek = todayCalendar[Calendar.WEEK_OF_YEAR]

        return todayWeek == tvScheduleWeek
    }
}
