/*
 * Loads a bitmap on the IO dispatcher, either from a network URL through a
 * performance-instrumented connection or otherwise from the app's assets, returning null for an
 * empty path or any failure.
 */
package com.bitmovin.player.support

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.URLUtil
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal suspend fun AssetManager.loadBitmap(path: String): Bitmap? = withContext(Dispatchers.IO) {
    // Throws if the calling coroutine was already cancelled, so no stream is opened for a dead
    // request.
    ensureActive()

    if (path.isEmpty()) {
        return@withContext null
    }

    var inputStream: InputStream? = null

    try {
        if (URLUtil.isNetworkUrl(path)) {
            val url = URL(path)
            val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection

            inputStream = connection.getInputStream()
            BitmapFactory.decodeStream(inputStream)
        } else {
            inputStream = open(path)
            BitmapFactory.decodeStream(inputStream)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } finally {
        // Runs on success and failure; stays null if opening threw.
        inputStream?.close()
    }
}
