/*
 * Dagger factory that builds a new instance of a from four injected providers, passing one value
 * each of e0, i, d and x in that argument order.
 */
package com.bitmovin.player.z0;

import com.bitmovin.player.support.e0;
import com.bitmovin.player.support.x;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class c implements Factory<a> {
    private final Provider<e0> a;
    private final Provider<com.bitmovin.player.y0.i> b;
    private final Provider<com.bitmovin.player.o.d> c;
    private final Provider<x> d;

    public c(Provider<e0> e0Provider, Provider<com.bitmovin.player.y0.i> iProvider, Provider<com.bitmovin.player.o.d> dProvider, Provider<x> xProvider) {
        this.a = e0Provider;
        this.b = iProvider;
        this.c = dProvider;
        this.d = xProvider;
    }

    @Override
    public a get() {
        // Each call asks every provider for a value again and builds a fresh object; nothing is
        // cached here, so two calls give two distinct instances.
        return a(this.a.get(), this.b.get(), this.c.get(), this.d.get());
    }

    public static c a(Provider<e0> e0Provider, Provider<com.bitmovin.player.y0.i> iProvider, Provider<com.bitmovin.player.o.d> dProvider, Provider<x> xProvider) {
        return new c(e0Provider, iProvider, dProvider, xProvider);
    }

    public static a a(e0 e0, com.bitmovin.player.y0.i i, com.bitmovin.player.o.d d, x x) {
        return new a(e0, i, d, x);
    }
}
