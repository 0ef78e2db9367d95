package com.zaldedex.trttv.extentions

import android.content.res.Resources

/**
 * Uses the system display density and truncates. For example, 300 px at density 2.0 gives 150 dp.
 */
fun Int.getDp(): Int {
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * For example, 10 dp at density 2.625 gives 26.25, truncated to 26 px.
 */
fun Int.getPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

// Inserts the w720 size segment after "trttv/" in an image link
fun String.to720(): String {
    var link = this
    // A link without "trttv/" is returned unchanged.
    if (link.contains("trttv/")) {
        val list: List<String> = link.split("trttv/")
        // For example, ".../trttv/a.jpg" becomes ".../trttv/w720/a.jpg".
        link = list[0] + "trttv/w720/" + list[1]
    }
    return link
}
