/*
 * Reads PlayerView XML attributes into a PlayerConfig and decides whether the view should create
 * its player. Each entry point obtains a TypedArray for the PlayerView styleable with no default
 * style resource. It reads the values it needs and then recycles the array in a finally block, so
 * the array is released even when reading throws.
 */
package com.bitmovin.player.support

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.bitmovin.player.R
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.ui.StyleConfig

internal fun applyXmlAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, playerConfig: PlayerConfig) {
    val attributes = context.obtainStyledAttributes(
        attrs,
        R.styleable.PlayerView,
        defStyleAttr,
        0
    )

    try {
        applyPlaybackAttributes(attributes, playerConfig.playbackConfig)
        applyStyleAttributes(attributes, playerConfig.styleConfig)
    } finally {
        // A recycled TypedArray must not be read again, so both apply steps have to run before
        // this call.
        attributes.recycle()
    }
}

/**
 * Each style string replaces its config value only when the attribute is set. An absent attribute
 * leaves the existing value untouched.
 */
private fun applyStyleAttributes(attributes: TypedArray, styleConfig: StyleConfig) {
    val playerUiCss = attributes.getString(R.styleable.PlayerView_style_playerUiCss)
    val playerUiJs = attributes.getString(R.styleable.PlayerView_style_playerUiJs)
    val supplementalPlayerUiCss = attributes.getString(R.styleable.PlayerView_style_supplementalPlayerUiCss)

    playerUiCss?.let {
        styleConfig.playerUiCss = it
    }

    playerUiJs?.let {
        styleConfig.playerUiJs = it
    }

    supplementalPlayerUiCss?.let {
        styleConfig.supplementalPlayerUiCss = it
    }
}

private fun applyPlaybackAttributes(attributes: TypedArray, playbackConfig: PlaybackConfig) {
    // Each flag defaults to its current config value, so an unset attribute keeps that value
    // unchanged.
    playbackConfig.isAutoplayEnabled = attributes.getBoolean(
        R.styleable.PlayerView_playback_isAutoPlay,
        playbackConfig.isAutoplayEnabled
    )

    playbackConfig.isTimeShiftEnabled = attributes.getBoolean(
        R.styleable.PlayerView_playback_isTimeShiftEnabled,
        playbackConfig.isTimeShiftEnabled
    )

    playbackConfig.isMuted = attributes.getBoolean(
        R.styleable.PlayerView_playback_isMuted,
        playbackConfig.isMuted
    )
}

internal fun shouldInitializePlayer(context: Context, attrs: AttributeSet?, defStyleAttr: Int): Boolean {
    val attributes = context.obtainStyledAttributes(
        attrs,
        R.styleable.PlayerView,
        defStyleAttr,
        0
    )

    try {
        // When the attribute is absent, the player is initialized.
        return attributes.getBoolean(
            R.styleable.PlayerView_initialize_player,
            true
        )
    } finally {
        attributes.recycle()
    }
}
