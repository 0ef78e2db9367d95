/*
 * Carries the email, password and device ID for a login request.
 */
package com.zaldedex.trttv.network.models

data class LoginRequest(
    val email: String,
    val password: String,
    val deviceID: String
)
