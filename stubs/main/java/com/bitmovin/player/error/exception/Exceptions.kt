// Stands in for the SDK's exceptions that carry a player or source deficiency.
package com.bitmovin.player.error.exception

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode

internal class PlayerDeficiencyException(val deficiency: PlayerErrorCode, message: String? = null) : Exception(message)

internal class SourceDeficiencyException(val deficiency: SourceErrorCode, message: String? = null) : Exception(message)
