package com.zaldedex.trttv.ui.fragments

import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.ListRowView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.network.models.Program
import com.zaldedex.trttv.ui.LiveActivity
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.adapters.EpgProgramListAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.host.Tv

/** J7: the TV guide from the navigation panel, its days and which programme it takes for the one on air. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class EpgFragmentTest {
    /** Menu button → navigation panel → "Yayın Akışı" (after three server categories, live and education). */
    private fun startGuide(): Tv = Tv.start(null).keys("UP CENTER RIGHT DOWN DOWN DOWN DOWN DOWN CENTER")

    /** The programmes of the first channel's column, as it shows them. */
    private fun Tv.programmes(): List<Program> =
        (top()!!.findViewById<ListRowView>(R.id.program_items)!!.gridView.adapter as EpgProgramListAdapter).programList

    private val serverTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
    private fun millis(time: String?) = serverTime.parse(time!!)!!.time

    @Test
    fun guideShowsThreeDaysAndTheCurrentProgrammeOpensLiveOnItsChannel() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Istanbul")) // times come in UTC and show in local time
        try { startGuide().use { tv ->
            assertEquals(listOf("Yayın Akışı", "Bugün", "Yarın", "Ertesi Gün"), tv.texts().take(4))
            tv.keys("DOWN") // the first channel's card, at the head of its column
            for (i in 0 until 30) if (tv.focused()!!.id != R.id.item_current_program) tv.keys("DOWN")
            val onAir = tv.programmes().single { it.isCurrent }
            assertEquals(onAir.title, (tv.focused() as ViewGroup).findViewById<TextView>(R.id.current_program_name)!!.text)
            val startsAt = SimpleDateFormat("HH:mm").format(Date(millis(onAir.starttime)))
            assertEquals(startsAt, (tv.focused() as ViewGroup).findViewById<TextView>(R.id.current_program_time)!!.text.toString())

            tv.keys("CENTER")

            val live = tv.top() as LiveActivity
            assertEquals("Kanal 1", (live.intent.getSerializableExtra("channel") as Channel).title)
            assertEquals("epg", live.intent.getStringExtra("source_path"))
            assertTrue(live.bitmovinPlayer!!.isPlaying)
        } } finally { TimeZone.setDefault(zone) }
    }

    @Test
    fun onlyTheProgrammeOnAirIsCurrentAndOtherDaysShowTheirOwn() {
        startGuide().use { tv ->
            val today = tv.programmes()
            val now = System.currentTimeMillis()
            val current = today.single { it.isCurrent }
            assertTrue(millis(current.starttime) <= now && now < millis(current.endtime))
            assertEquals(today.count { millis(it.endtime) <= now }, today.indexOf(current)) // past, current, upcoming
            assertEquals(today.sortedBy { millis(it.starttime) }, today)

            tv.keys("RIGHT CENTER") // "Yarın"
            val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
            val day = SimpleDateFormat("yyyy-MM-dd").format(tomorrow.time)
            assertTrue(tv.programmes().all { SimpleDateFormat("yyyy-MM-dd").format(Date(millis(it.starttime))) == day })

            // Back to today: a programme that is not on air is no way into live.
            tv.keys("LEFT CENTER DOWN DOWN")
            if (tv.focused()!!.id == R.id.item_current_program) tv.keys("DOWN")
            tv.keys("CENTER")
            assertTrue(tv.top() is MainActivity)
        }
    }
}
