// Stands in for the SDK's obfuscated y0.i, the second dependency z0.c hands to z0.a; the slice calls none of its members.
package com.bitmovin.player.y0;

public interface i {}
