// Stand-in for the player SDK's EmptyPlaylistException and UnsupportedDrmException.
package com.bitmovin.player.api.deficiency.exception

class EmptyPlaylistException : IllegalArgumentException("The playlist holds no source")

class UnsupportedDrmException(message: String? = null) : Exception(message)
