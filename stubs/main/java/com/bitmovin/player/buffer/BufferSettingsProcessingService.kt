// Stands in for the SDK's buffer settings service: the renderer monitor under the facade's name.
package com.bitmovin.player.buffer

internal typealias BufferSettingsProcessingService = com.bitmovin.player.monitoring.RendererMonitor
