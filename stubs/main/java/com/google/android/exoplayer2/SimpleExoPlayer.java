// Stand-in for ExoPlayer 2.16.1's SimpleExoPlayer: only its builder's constructor, which the player slice calls.
package com.google.android.exoplayer2;

import android.content.Context;

public class SimpleExoPlayer {
    public static final class Builder {
        public final Context context;
        public final RenderersFactory renderersFactory;

        public Builder(Context context, RenderersFactory renderersFactory) {
            this.context = context;
            this.renderersFactory = renderersFactory;
        }
    }
}
