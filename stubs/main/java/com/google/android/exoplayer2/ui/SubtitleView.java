// Stand-in for ExoPlayer 2.16.1's SubtitleView: shows the current cues' texts at the bottom of the view, in
// the set style and size (a text view, no cue positioning).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.text.Cue;
import java.util.List;

public final class SubtitleView extends FrameLayout {
    public static final float DEFAULT_TEXT_SIZE_FRACTION = 0.0533f;
    public static final float DEFAULT_BOTTOM_PADDING_FRACTION = 0.08f;

    private final TextView textView;
    private float textSizeFraction = DEFAULT_TEXT_SIZE_FRACTION;
    private boolean fixedTextSize;
    private float bottomPaddingFraction = DEFAULT_BOTTOM_PADDING_FRACTION;

    public SubtitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setStyle(CaptionStyleCompat.DEFAULT);
    }

    /** Shows the texts of the given cues, one per line; null or empty hides the text. */
    public void setCues(@Nullable List<Cue> cues) {
        StringBuilder text = new StringBuilder();
        if (cues != null) {
            for (Cue cue : cues) {
                if (cue.text == null) continue;
                if (text.length() > 0) text.append('\n');
                text.append(cue.text);
            }
        }
        textView.setText(text);
        textView.setVisibility(text.length() == 0 ? INVISIBLE : VISIBLE);
    }

    public void setStyle(CaptionStyleCompat style) {
        textView.setTextColor(style.foregroundColor);
        textView.setBackgroundColor(style.backgroundColor);
        textView.setTypeface(style.typeface);
    }

    public void setUserDefaultStyle() {
        setStyle(CaptionStyleCompat.DEFAULT);
    }

    public void setUserDefaultTextSize() {
        setFractionalTextSize(DEFAULT_TEXT_SIZE_FRACTION);
    }

    public void setFixedTextSize(int unit, float size) {
        fixedTextSize = true;
        textView.setTextSize(unit, size);
    }

    public void setFractionalTextSize(float fractionOfHeight) {
        setFractionalTextSize(fractionOfHeight, false);
    }

    /** The text is this fraction of the view's height (padding is not subtracted here either way). */
    public void setFractionalTextSize(float fractionOfHeight, boolean ignorePadding) {
        fixedTextSize = false;
        textSizeFraction = fractionOfHeight;
        applyLayoutFractions(getHeight());
    }

    public void setBottomPaddingFraction(float bottomPaddingFraction) {
        this.bottomPaddingFraction = bottomPaddingFraction;
        applyLayoutFractions(getHeight());
    }

    /** The cues here are plain text: they carry no embedded styles or font sizes to apply or drop. */
    public void setApplyEmbeddedStyles(boolean applyEmbeddedStyles) {}

    public void setApplyEmbeddedFontSizes(boolean applyEmbeddedFontSizes) {}

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        applyLayoutFractions(height);
    }

    private void applyLayoutFractions(int height) {
        if (height <= 0) return;
        if (!fixedTextSize) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFraction * height);
        setPadding(0, 0, 0, (int) (bottomPaddingFraction * height));
    }
}
