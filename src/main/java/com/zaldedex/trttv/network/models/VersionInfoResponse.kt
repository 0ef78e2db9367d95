/*
 * Wraps the Android TV version entry and reports whether its version is newer than 3.0 by
 * comparing padded version strings.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

import java.util.regex.Pattern

data class VersionInfoResponse (
    @SerializedName("androidTv") val androidTv: VersionInfo
){
    fun isThereAnUpdate(): Boolean {
        // For example, 3.0 becomes "   3   0" and 3.0.1 becomes "   3   0   1", which sorts later,
        // so this returns true.
        return normalisedVersion("3.0").compareTo(normalisedVersion(androidTv.versionNumber)) < 0;
    }

    private fun normalisedVersion(version: String) = normalisedVersion(version, ".", 4)

    // Left-pads every version part to maxWidth so that versions compare correctly as strings.
    private fun normalisedVersion(version: String, sep: String, maxWidth: Int): String {
        // LITERAL keeps the separator from acting as a regex, where a dot would match any
        // character.
        val ss = Pattern.compile(sep, Pattern.LITERAL).split(version)
        val sb = StringBuilder()
        for (s in ss) sb.append(String.format("%" + maxWidth + 's', s))
        return sb.toString()
    }
}
