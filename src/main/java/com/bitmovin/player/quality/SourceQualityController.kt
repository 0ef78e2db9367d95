/*
 * Resolves a video quality ID and dispatches it to the store for this source. Auto IDs map to
 * DefaultVideoQualities.AUTO and other IDs are looked up among the store's video qualities.
 */
package com.bitmovin.player.quality

import com.bitmovin.player.store.Store
import com.bitmovin.player.store.StoreAction
import com.bitmovin.player.store.getVideoQualities
import com.bitmovin.player.tracks.DefaultVideoQualities
import javax.inject.Inject

internal class SourceQualityController @Inject constructor(
    private val sourceId: String,
    private val store: Store
) : QualityController {

    override fun setVideoQuality(qualityId: String) {
        val quality = if (qualityId.isAutoQuality()) {
            DefaultVideoQualities.AUTO
        } else {
            store.state.getVideoQualities()?.firstOrNull { it.id == qualityId }
        }
        // Unknown IDs, or a store with no video qualities yet, dispatch nothing.
        quality
            ?.let { store.dispatch(StoreAction.SetVideoQuality(sourceId = sourceId, videoQuality = it)) }
    }
}
