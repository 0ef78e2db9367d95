// Stands in for the SDK's obfuscated support.e0, the first dependency z0.c hands to z0.a; the slice calls none of its members.
package com.bitmovin.player.support;

public interface e0 {}
