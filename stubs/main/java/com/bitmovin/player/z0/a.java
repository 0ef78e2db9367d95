// Stands in for the SDK's obfuscated z0.a, which its factory z0.c builds from four dependencies; it only holds them.
package com.bitmovin.player.z0;

import com.bitmovin.player.support.e0;
import com.bitmovin.player.support.x;

public final class a {
    final e0 e0;
    final com.bitmovin.player.y0.i i;
    final com.bitmovin.player.o.d d;
    final x x;

    public a(e0 e0, com.bitmovin.player.y0.i i, com.bitmovin.player.o.d d, x x) {
        this.e0 = e0;
        this.i = i;
        this.d = d;
        this.x = x;
    }
}
