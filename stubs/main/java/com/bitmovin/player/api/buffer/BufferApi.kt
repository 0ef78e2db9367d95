// Stand-in for the player SDK's BufferApi (no member is called).
package com.bitmovin.player.api.buffer

interface BufferApi
