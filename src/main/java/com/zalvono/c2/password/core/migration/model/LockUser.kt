/*
 * Moshi-serialised lock state for one user: last activity time, verification cache and an unlocked
 * flag that defaults to false.
 */
package com.zalvono.c2.password.core.migration.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.encryptionkey.model.verification.VerificationCache

@JsonClass(generateAdapter = true)
data class LockUser(
    val id: String,
    val lastActivity: Long,
    val verificationCache: VerificationCache,
    val isUnlocked: Boolean = false
)
