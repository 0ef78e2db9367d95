/*
 * Loads a bitmap in the background from the first string argument. An http or https URL is fetched
 * over the network, and any other string is opened as an asset path. A null argument or any
 * exception gives a null result.
 */
package com.bitmovin.player.image

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.webkit.URLUtil
import java.net.URL

abstract class BitmapLoadTask(private val asset: AssetManager) : AsyncTask<String, Void, Bitmap?>() {
    override fun doInBackground(vararg strings: String?): Bitmap? {
        strings[0] ?: return null

        return try {
            if (URLUtil.isNetworkUrl(strings[0])) {
                URL(strings[0]).openConnection().inputStream.use { BitmapFactory.decodeStream(it) }
            } else {
                asset.open(strings[0]!!).use { BitmapFactory.decodeStream(it) }
            }
        } catch (e: Exception) {
            // Connection, asset and decoding failures all end here. BitmapFactory.decodeStream
            // also returns null for data it cannot decode.
            e.printStackTrace()
            return null
        }
    }
}
