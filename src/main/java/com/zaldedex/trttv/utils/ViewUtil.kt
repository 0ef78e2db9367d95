/*
 * Collects view helpers: brief disabling of views that are re-enabled by a delayed Handler post,
 * enabled state paired with alpha, scaling a color's alpha, and measuring wrapped text height.
 * Handler() binds to the calling thread's Looper, so the disable helpers must be called from a
 * thread that has one, normally the main thread.
 */
package com.zaldedex.trttv.utils

import android.graphics.Color
import android.os.Handler
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.widget.TextView
import kotlin.math.roundToInt

object ViewUtil {

    fun disableView(view: View) {
        view.isEnabled = false
        // Re-enables after 1000 ms; the view reference is held until then.
        Handler().postDelayed({
            view.isEnabled = true
        },1000)
    }
    fun longTimeDisableView(view: View) {
        view.isEnabled = false
        Handler().postDelayed({
            view.isEnabled = true
        },3000)
    }
    fun longTimeDisableView(view: View,text: View,progress: View) {
        view.isEnabled = false
        // After 3000 ms the view is re-enabled, the text shown and the progress indicator hidden.
        Handler().postDelayed({
            view.isEnabled = true
            text.visibility= View.VISIBLE
            progress.visibility= View.GONE
        },3000)
    }
    fun setEnabled(view: View,isEnabled:Boolean){
        if(isEnabled){
            view.alpha=1f
            view.isEnabled = isEnabled
        }else{
            view.alpha=0.5f
            view.isEnabled = isEnabled
        }
    }
    fun setAlpha(view: View,alpha: Float){
        view.alpha = alpha
    }
    /**
     * The RGB channels are kept and only alpha is scaled and rounded, e.g. alpha 255 with factor
     * 0.5 gives 127.5, which rounds to 128.
     */
    fun adjustAlpha(color: Int, factor: Float): Int {
        val alpha = (Color.alpha(color) * factor).roundToInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    fun getTextHeight(
        textView: TextView,
        text: String?,
        padding:Int
    ): Int {
        if (text == null) return 0
        val textPaint = textView.paint
        // The wrap width is the device width from DeviceUtil minus padding, not the TextView's own
        // measured width.
        val width =
            DeviceUtil.getWidth(textView.context) - padding
        var alignment = Layout.Alignment.ALIGN_NORMAL
        val mSpacingMult = textView.lineSpacingMultiplier
        val mSpacingAdd = textView.lineSpacingExtra
        // The layout uses the TextView's paint and line spacing, so its height follows the same
        // line wrapping and spacing the view would use at this width.
        val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
            .setLineSpacing(mSpacingAdd, mSpacingMult).build()
        return staticLayout.height
    }
}
