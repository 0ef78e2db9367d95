// Stands in for the SDK's DRM session manager cache: the system state tracker under the player's name.
package com.bitmovin.player.drm

internal typealias DrmSessionManagerCache = com.bitmovin.player.system.SystemStateTracker
