// Stand-in for the player SDK's LowLatencyApi (no member is called).
package com.bitmovin.player.api.live

interface LowLatencyApi
