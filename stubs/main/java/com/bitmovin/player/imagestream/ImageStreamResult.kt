// Stands in for the SDK's obfuscated image stream parse result (g: a warning, or b the parsed info) and its missing-attribute exception (h).
package com.bitmovin.player.imagestream

import com.bitmovin.player.api.event.SourceEvent

internal sealed class g {
    data class a(val warning: SourceEvent.Warning) : g()

    data class b(val info: ImageStreamInfo) : g()
}

internal class h(attribute: String) : IllegalStateException("Missing attribute $attribute in image stream info tag")
