/*
 * Thin string extensions that wrap Uri.parse and the URL constructor.
 */
package com.bitmovin.player.support

import android.net.Uri
import java.net.URL

internal fun String.parseUri(): Uri {
    return Uri.parse(this)
}

internal fun String.toUrl(): URL {
    return URL(this)
}
