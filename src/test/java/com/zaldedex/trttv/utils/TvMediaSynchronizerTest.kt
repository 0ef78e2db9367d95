package com.zaldedex.trttv.utils

import android.media.tv.TvContract
import androidx.work.ListenableWorker
import com.zaldedex.trttv.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.host.Tv

/** J19: the sync SplashActivity schedules writes the "Son Bölümler" preview channel into the TV's provider. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TvMediaSynchronizerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun channelIds(): List<Long> =
        app.contentResolver.query(TvContract.Channels.CONTENT_URI, null, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(c.getColumnIndexOrThrow(TvContract.Channels._ID)) else null }.toList()
        }

    /** The channel's programmes as (id, title, description, link). */
    private fun programmes(channelId: Long): List<List<Any>> =
        app.contentResolver.query(TvContract.buildPreviewProgramsUriForChannel(channelId), null, null, null, "_id")!!.use { c ->
            generateSequence {
                if (!c.moveToNext()) null else listOf(c.getLong(c.getColumnIndexOrThrow("_id"))) + listOf(
                    TvContract.PreviewPrograms.COLUMN_TITLE, TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION,
                    TvContract.PreviewPrograms.COLUMN_INTENT_URI
                ).map { c.getString(c.getColumnIndexOrThrow(it)) }
            }.toList()
        }

    @Test
    fun theScheduledSyncWritesOneProgrammePerLatestEpisode() {
        Tv.start(null).use { tv ->
            tv.sync()

            val channel = channelIds().single()
            app.contentResolver.query(TvContract.buildChannelUri(channel), null, null, null, null)!!.use { c ->
                c.moveToFirst()
                assertEquals("Son Bölümler", c.getString(c.getColumnIndexOrThrow(TvContract.Channels.COLUMN_DISPLAY_NAME)))
                assertEquals(TvContract.Channels.TYPE_PREVIEW, c.getString(c.getColumnIndexOrThrow(TvContract.Channels.COLUMN_TYPE)))
            }
            // The link is the one MainActivity.deepLinkOperation strips to the episode's path.
            val latest = App.homepageResponse!!.latest!!
            assertEquals(4, latest.size)
            assertEquals(
                latest.map { listOf(it.show!!.title, "${it.video!!.episode}. Bölüm", "https://com.zaldedex.trttv/" + it.video!!.path) },
                programmes(channel).map { it.drop(1) })
        }
    }

    @Test
    fun theFirstSyncCreatesTheChannelAndALaterOneReplacesItsProgrammes() {
        Tv.start(null).use { tv ->
            tv.sync()
            val channel = channelIds().single()
            assertEquals(channel, SharedPreferencesUtil.getLong(app, "channelId"))
            val first = programmes(channel).map { it[0] }

            tv.sync()

            assertEquals(listOf(channel), channelIds())
            val second = programmes(channel).map { it[0] }
            assertEquals(first.size, second.size)
            assertTrue(second.none { it in first })
        }
    }

    @Test
    fun aSyncWhileTheFeedIsDownAsksForARetry() {
        Tv.start(null).use { tv ->
            System.setProperty("trttv.backend.down", "/homepage")
            try { assertEquals(ListenableWorker.Result.retry(), tv.sync()) } finally { System.clearProperty("trttv.backend.down") }
            assertTrue(channelIds().isEmpty())

            assertEquals(ListenableWorker.Result.success(), tv.sync())
            assertEquals(4, programmes(channelIds().single()).size)
        }
    }
}
