// Stands in for the SDK's obfuscated o.d, the third dependency z0.c hands to z0.a; the slice calls none of its members.
package com.bitmovin.player.o;

public interface d {}
