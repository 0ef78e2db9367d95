// Stands in for the SDK's low-latency API, with and without a playlist loaded.
package com.bitmovin.player.live

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.casting.CastingRemoteControl
import com.bitmovin.player.playback.CastingPlayer
import com.bitmovin.player.playback.LocalPlayer

internal class LowLatencyApiImpl(
    private val localPlayer: LocalPlayer,
    private val castingPlayer: CastingPlayer?,
    private val remoteControl: CastingRemoteControl?
) : LowLatencyApi

internal object LowLatencyApiWithoutPlaylist : LowLatencyApi
