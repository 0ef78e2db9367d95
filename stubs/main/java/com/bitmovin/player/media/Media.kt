// Stands in for the SDK's media period helpers: a period's id, matching it against a period key, mapping
// ExoPlayer period uids to keys, and a track group's formats.
package com.bitmovin.player.media

import com.bitmovin.player.period.PeriodKey
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup

internal data class PeriodId(val period: PeriodKey)

internal object PeriodMatcher {
    fun matches(periodKey: PeriodKey, other: PeriodKey): Boolean = periodKey == other
}

internal interface PeriodUidMapper {
    fun toPeriodKey(periodUid: Any): PeriodKey

    object Default : PeriodUidMapper {
        override fun toPeriodKey(periodUid: Any): PeriodKey = PeriodKey.fromUid(periodUid)
    }
}

internal fun TrackGroup.getFormats(): List<Format> = (0 until length).map { getFormat(it) }
