// Stand-in for the player SDK's VrApi and VrRenderer (no member is called).
package com.bitmovin.player.api.vr

interface VrApi

interface VrRenderer
