// Stand-in for the player SDK's PlayerView: a plain frame that holds the player and forwards the host's lifecycle to it.
package com.bitmovin.player

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.bitmovin.player.api.Player

class PlayerView(context: Context, var player: Player?) : FrameLayout(context) {
    init {
        setBackgroundColor(Color.BLACK)
    }

    fun onStart() { player?.onStart() }

    fun onResume() { player?.onResume() }

    fun onPause() { player?.onPause() }

    fun onStop() { player?.onStop() }

    fun onDestroy() { player?.destroy() }
}
