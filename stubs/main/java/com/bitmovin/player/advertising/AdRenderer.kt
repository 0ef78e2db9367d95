// Stands in for the SDK's ad renderer: the ad player and the view group the ads are shown in; the app schedules no ads.
package com.bitmovin.player.advertising

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.ads.AdPlayer

internal class AdRenderer(val context: Context, val adPlayer: AdPlayer, val adContainer: ViewGroup?)
