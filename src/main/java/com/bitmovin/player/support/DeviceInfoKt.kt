/*
 * Exposes device and OS facts read from Build on each access, plus a user agent built from the
 * app's name resource.
 */
package com.bitmovin.player.support

import android.content.Context
import android.os.Build
import com.bitmovin.player.R
import com.google.android.exoplayer2.util.Util

internal val DEVICE_NAME: String? get() = Build.DEVICE

internal val MODEL_NAME: String? get() = Build.MODEL

internal val OS_VERSION: String get() = Build.VERSION.RELEASE

internal val SDK_VERSION: Int get() = Build.VERSION.SDK_INT

/**
 * Passes the app_name string resource to ExoPlayer's user agent builder.
 */
internal fun getUserAgent2(context: Context): String {
    return Util.getUserAgent(context, context.getString(R.string.app_name))
}
