// Stand-in for the player SDK's Source (the slice's SourceItem is one).
package com.bitmovin.player.api.source

interface Source {
    val config: SourceConfig

    companion object {
        @JvmStatic
        fun create(config: SourceConfig): Source = object : Source {
            override val config = config
        }
    }
}
