// Stand-in for the player SDK's deficiency codes and error/warning event types.
package com.bitmovin.player.api.deficiency

interface DeficiencyCode
interface ErrorCode : DeficiencyCode
interface WarningCode : DeficiencyCode

/**
 * Three enums here are empty and the rest hold only some of the SDK's codes.
 */
enum class PlayerErrorCode : ErrorCode { LicenseKeyNotFound, LicenseAuthenticationFailed }
enum class SourceErrorCode : ErrorCode { General, DrmRequestFailed, DrmKeyExpired, DrmGeneral }
enum class OfflineErrorCode : ErrorCode
enum class PlayerWarningCode : WarningCode
enum class SourceWarningCode : WarningCode { DrmSecurityLevelEnforcementFailed, UnsupportedCodecOrFormat, ThumbnailParsingFailed }
enum class OfflineWarningCode : WarningCode

interface ErrorEvent {
    val code: ErrorCode
    val message: String
    val data: Any?
}

interface WarningEvent {
    val code: WarningCode
    val message: String
}
