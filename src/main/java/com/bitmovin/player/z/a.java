/*
 * Three named constants, None, Paused and Resumed, with no fields or behavior.
 */
package com.bitmovin.player.z;

enum a {
    None,
    Paused,
    Resumed
}
