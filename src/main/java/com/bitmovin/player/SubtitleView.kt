/*
 * Shows subtitles by passing style and size settings to an inner subtitle view built by
 * SubtitleViewHelper, and by feeding that view the cues currently active on an attached Player.
 * setPlayer subscribes the handlers below to cue, source and error events. Those handlers keep a
 * map of active cues converted to ExoPlayer cues and push its values to the inner view. Source
 * load and unload clear the map, and a player error detaches the player.
 */
package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet
import com.bitmovin.player.ads.SubtitleViewHelper
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.subtitle.CueConverter
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.text.Cue as ExoPlayerCue

class SubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SubtitleRendererView(context, attrs) {

    private val exoSubtitleView = SubtitleViewHelper.create(context, attrs)
    /**
     * Keyed by the player's cue, so a CueExit removes exactly the converted cue its CueEnter
     * added, and a repeated CueEnter for the same cue overwrites its entry instead of adding a
     * second one.
     */
    private val cuesByCue: MutableMap<Cue, ExoPlayerCue> = mutableMapOf()

    private var player: Player? = null

    init {
        SubtitleViewHelper.attach(this, exoSubtitleView)
    }

    /**
     * The style and size setters only pass their values to the inner view; this class keeps no
     * copy of them.
     */
    override fun setApplyEmbeddedFontSizes(applyEmbeddedFontSizes: Boolean) {
        exoSubtitleView.setApplyEmbeddedFontSizes(applyEmbeddedFontSizes)
    }

    override fun setApplyEmbeddedStyles(applyEmbeddedStyles: Boolean) {
        exoSubtitleView.setApplyEmbeddedStyles(applyEmbeddedStyles)
    }

    override fun setBottomPaddingFraction(bottomPaddingFraction: Float) {
        exoSubtitleView.setBottomPaddingFraction(bottomPaddingFraction)
    }

    override fun setFixedTextSize(unit: Int, size: Float) {
        exoSubtitleView.setFixedTextSize(unit, size)
    }

    override fun setFractionalTextSize(fractionOfHeight: Float) {
        exoSubtitleView.setFractionalTextSize(fractionOfHeight)
    }

    override fun setPlayer(player: Player?) {
        // Unregister from the current player (if there is one) before replacing it.
        this.player?.off(onCueEnter)
        this.player?.off(onCueExit)
        this.player?.off(onSourceLoad)
        this.player?.off(onSourceUnloaded)
        this.player?.off(onPlayerError)

        // Reset the subtitle list whenever the player changes.
        resetCues()

        player?.apply {
            on(PlayerEvent.CueEnter::class, onCueEnter)
            on(PlayerEvent.CueExit::class, onCueExit)
            on(SourceEvent.Load::class, onSourceLoad)
            on(SourceEvent.Unloaded::class, onSourceUnloaded)
            on(PlayerEvent.Error::class, onPlayerError)
        }

        // Stored only after subscribing, so the next setPlayer call unsubscribes from this player.
        this.player = player
    }

    override fun setStyle(style: CaptionStyleCompat) {
        exoSubtitleView.setStyle(style)
    }

    override fun setUserDefaultStyle() {
        exoSubtitleView.setUserDefaultStyle()
    }

    override fun setUserDefaultTextSize() {
        exoSubtitleView.setUserDefaultTextSize()
    }

    override fun setFractionalTextSize(fractionOfHeight: Float, ignorePadding: Boolean) {
        exoSubtitleView.setFractionalTextSize(fractionOfHeight, ignorePadding)
    }

    private val onCueEnter = { event: PlayerEvent.CueEnter ->
        cuesByCue[event.cue] = CueConverter.createExoPlayerCueFromBitmovinCue(event.cue)
        updateCues()
    }

    private val onCueExit = { event: PlayerEvent.CueExit ->
        cuesByCue.remove(event.cue)
        updateCues()
    }

    private val onSourceLoad = { _: SourceEvent.Load ->
        resetCues()
    }

    private val onSourceUnloaded = { _: SourceEvent.Unloaded ->
        resetCues()
    }

    /**
     * Detaching through setPlayer(null) removes every handler from the failed player and clears
     * the shown cues.
     */
    private val onPlayerError = { _: PlayerEvent.Error ->
        setPlayer(null)
    }

    private fun updateCues() {
        // mutableMapOf keeps insertion order, so cues are listed in the order they entered. Each
        // call builds a new list from the map values.
        exoSubtitleView.setCues(cuesByCue.values.toMutableList())
    }

    private fun resetCues() {
        cuesByCue.clear()
        // ExoPlayer's subtitle view treats a null cue list as no cues.
        exoSubtitleView.setCues(null)
    }
}
