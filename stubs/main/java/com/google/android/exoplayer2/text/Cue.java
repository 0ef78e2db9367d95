// Stand-in for ExoPlayer 2.16.1's Cue: the text of one subtitle cue.
package com.google.android.exoplayer2.text;

import androidx.annotation.Nullable;

public final class Cue {
    @Nullable public final CharSequence text;

    public Cue(@Nullable CharSequence text) {
        this.text = text;
    }
}
