// Stand-in for the player SDK's AdItem (scheduling ads is not used by the app).
package com.bitmovin.player.api.advertising

class AdItem
