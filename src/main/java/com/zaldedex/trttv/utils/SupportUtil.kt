/*
 * Gathers stateless helpers for the UI: permission checks, dp/pixel conversion, screen size
 * lookup, HLS URL detection, image URL resizing, color parsing for cards and gradients, and Glide
 * image loading. The loaders that take a size pass the URL through resize, which inserts width,
 * height and quality path segments after a "trttv/" marker. They also turn an optional color
 * string into a placeholder. When a color string fails to parse, the exception is reported to
 * Crashlytics, and the helpers either fall back to the default_color resource or return null
 * instead of throwing.
 */
package com.zaldedex.trttv.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldedex.trttv.R
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

object SupportUtil {
    /**
     * Positions of the width and height in the array that getScreenSize returns.
     */
    private const val WIDTH_INDEX = 0
    private const val HEIGHT_INDEX = 1
    private const val TIME_FORMAT = "HH:mm"
    private const val SYSTEM_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss"
    private const val CUSTOM_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    private const val CUSTOM_NEWS_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * Checks whether the given permission is granted to this app
     *
     * @return true if the permission is granted
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        return context.packageManager.checkPermission(
            permission,
            context.packageName
        ) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun convertDpToPixel(
        ctx: Context,
        dp: Int
    ): Int {
        // Multiplies by the display density and rounds, so at density 2.0, 15dp becomes 30px.
        return (dp * ctx.resources.displayMetrics.density).roundToInt()
    }

    @JvmStatic
    fun convertPixelToDp(
        ctx: Context,
        px: Int
    ): Int {
        // Divides by the density and rounds, so at density 1.5, 25px gives 16.67, which rounds to
        // 17dp.
        return (px / ctx.resources.displayMetrics.density).roundToInt()
    }

    private fun convertMonthToInt(date: Date?): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar months are zero-based, so January returns 0.
        return calendar[Calendar.MONTH]
    }

    private fun convertDayToInt(date: Date?): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.DAY_OF_MONTH]
    }

    private fun convertYearToInt(date: Date?): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.YEAR]
    }

    @JvmStatic
    fun getScreenSize(context: Context): IntArray {
        val wh = intArrayOf(0, 0)

        val wm =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        wh[WIDTH_INDEX] = size.x
        wh[HEIGHT_INDEX] = size.y

        if (!isScreenSizeRetrieved(wh)) {
            // if we couldn't get width and height that way
            //  we are trying to get it in old way
            val metrics =
                DisplayMetrics()
            display.getMetrics(metrics)
            wh[WIDTH_INDEX] =
                metrics.widthPixels
            wh[HEIGHT_INDEX] =
                metrics.heightPixels
        }
        return wh
    }

    private fun isScreenSizeRetrieved(widthHeight: IntArray): Boolean {
        // A zero in either dimension counts as a failed lookup and triggers the DisplayMetrics
        // fallback.
        return widthHeight[WIDTH_INDEX] != 0 && widthHeight[HEIGHT_INDEX] != 0
    }

    fun isHLSSource(url: String): Boolean {
        // Compares everything from the last dot onward with ".m3u8": "a/b.m3u8" is true,
        // "a/b.m3u8?x=1" compares ".m3u8?x=1" and is false, and a URL with no dot is false.
        return if (url.contains(".")) {
            url.substring(url.lastIndexOf(".")) == ".m3u8"
        } else {
            false
        }
    }


    fun resize(
        imageUrl: String?,
        width: Int,
        height: Int
    ): String {
        // A null URL becomes an empty string, and an empty URL is returned as it is.
        if(imageUrl==null) return ""
        if (imageUrl?.isEmpty() == true) {
            return imageUrl
        }
        imageUrl?.contains("https") == true
        var resizedUrl = imageUrl
        // URLs without the "trttv/" marker are returned unchanged.
        if (imageUrl?.contains("trttv/") == true) {
            val imgUrlParts =
                imageUrl.split("trttv/".toRegex()).toTypedArray()
            // When both sizes are zero, only a 1080 width is inserted. Otherwise "x/trttv/a.jpg"
            // at 300x200 becomes "x/trttv/w300/h200/q65/a.jpg".
            resizedUrl = if (width == 0 && height == 0) {
                imgUrlParts[0] + "trttv/" + "w1080/q65/" + imgUrlParts[1]
            } else {
                imgUrlParts[0] + "trttv/w" + width + "/h" + height + "/q65/" + imgUrlParts[1]
            }
        }
        return resizedUrl
    }

    @JvmStatic
    fun setCardViewColor(
        context: Context,
        cardView: CardView,
        colorString: String?
    ) {
        // A null or empty color string leaves the card's current background as it is, and an
        // unparsable one falls back to default_color.
        if (colorString != null && colorString != "") {
            try {
                cardView.setCardBackgroundColor(Color.parseColor(colorString))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                cardView.setCardBackgroundColor(Color.parseColor(context.getString(R.string.default_color)))
            }
        }
    }

    fun createGradientDrawable(
        color: String,
        orientation: GradientDrawable.Orientation
    ): GradientDrawable? {
        var drawable: GradientDrawable? = null
        try {
            drawable = GradientDrawable()

            // Two stops are used: the parsed color, then the same color with alpha 0, so the
            // gradient fades to transparent along the given orientation.
            val colors = IntArray(2)
            for (i in 0 until 2) {
                colors[i] = if (i == 0) {
                    Color.parseColor(color)
                } else {
                    ColorUtils.setAlphaComponent(Color.parseColor(color), 0)
                }
            }

            drawable.colors = colors

            drawable.orientation = orientation
        } catch (e: Exception) {
            // Any parse failure is reported and returns null instead of a partly built drawable.
            FirebaseCrashlytics.getInstance().recordException(e)
            return null
        }
        return drawable
    }

    @JvmStatic
    fun loadImage(
        context: Context?,
        imageUrl: String?,
        view: ImageView?,
        colorString: String?,
        width: Int,
        height: Int
    ) {
        val options = RequestOptions()
        // The color is used only as the placeholder drawable shown while the image loads.
        if (colorString != null && colorString.isNotEmpty()) {
            var color: Int
            try {
                color = Color.parseColor(colorString)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                color = Color.parseColor(context?.getString(R.string.default_color))
            }
            options.placeholder(ColorDrawable(color))
        }
        // Both the context and the view must be non-null, since !! throws otherwise.
        // thumbnail(0.5f) also loads the same image at half size, to show first.
        Glide.with(context!!)
            .setDefaultRequestOptions(options)
            .asBitmap()
            .load(resize(imageUrl, width, height))
            .thumbnail(0.5f)
            .into(view!!)
    }

    @JvmStatic
    fun loadImageWCacheNone(
        context: Context?,
        imageUrl: String?,
        view: ImageView?,
        colorString: String?,
        width: Int,
        height: Int
    ) {
        val options = RequestOptions()
        if (colorString != null && colorString != "") {
            var color: Int
            try {
                color = Color.parseColor(colorString)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                color = Color.parseColor(context?.getString(R.string.default_color))
            }
            options.placeholder(ColorDrawable(color))
        }
        Glide.with(context!!)
            .setDefaultRequestOptions(options)
            .asBitmap()
            .load(SupportUtil.resize(imageUrl, width, height))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .thumbnail(0.5f)
            .into(view!!)
    }

    @JvmStatic
    fun loadImage(
        context: Context?,
        imageUrl: String?,
        view: ImageView?
    ) {
        val options = RequestOptions()
        // Unlike the other loaders, this one uses the URL as given, with no resize and no
        // placeholder.
        Glide.with(context!!)
            .setDefaultRequestOptions(options)
            .asBitmap()
            .load(imageUrl)
            .thumbnail(0.5f)
            .into(view!!)
    }
}
