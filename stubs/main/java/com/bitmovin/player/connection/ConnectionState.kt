// Stands in for the SDK's cast connection state under its connection package name.
package com.bitmovin.player.connection

internal typealias ConnectionState = com.bitmovin.player.state.ConnectionState
