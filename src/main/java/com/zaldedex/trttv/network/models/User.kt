/*
 * Unannotated holder of a user, an active profile and a token, any of which may be null.
 */
package com.zaldedex.trttv.network.models

data class User (
    val user: UserResponse?,
    val activeProfile: Profile?,
    val token: String?
)
